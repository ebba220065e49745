/*
 * Holds app-wide settings (tab bar, entry paths, global style, theme maps) and gates startup work
 * on readiness: onReady runs a callback at once when ready, otherwise queues it until the ready
 * setter flushes the queue in registration order.
 */
package io.dcloud.uniapp.framework

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

open class Config {
    open var _ready = false;
    open var tabBar: Map<String, Any>? = null;
    open var realEntryPagePath = "";
    open var entryPagePath = "";
    open var globalStyle: Map<String, Any> = Map();
    open var conditionUrl = "";
    open var uniIdRouter: Map<String, Any> = Map();
    open var themeConfig: Map<String, Map<String, Any>> = Map();
    open var callbacks: UTSArray<() -> Unit> = UTSArray();
    /**
     * Only the ready setter drains the queue; assigning _ready directly leaves queued callbacks
     * unrun.
     */
    open fun onReady(callback: () -> Unit) {
        if (_ready) {
            callback.invoke();
        } else {
            callbacks.push(callback);
        }
    }

    open var ready: Boolean
        get() {
            return _ready
        }
        set(value) {
            // The flag is set before the flush, so a callback that calls onReady runs the new
            // callback at once instead of pushing it into the array about to be cleared.
            _ready = value;
            if (value) {
                callbacks.forEach(fun(fn) {
                    fn();
                }
                );
                callbacks.length = 0;
            }
        }
}
