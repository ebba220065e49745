/*
 * Wraps a TabItem so that reading init or preload goes through trackReactiveGet and setting them
 * goes through __v_canSet and triggerReactiveSet. Both accessors always work on __v_raw and never
 * on the copies passed to the TabItem constructor.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class TabItemReactiveObject(__v_raw_: TabItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : TabItem(__v_raw_.init, __v_raw_.preload), IUTSReactive<TabItem> {
    final override var __v_raw: TabItem;
    final override var __v_isReadonly: Boolean;
    final override var __v_isShallow: Boolean;
    final override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw_
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The new wrapper shares the same raw TabItem, so flag changes made through one wrapper show
     * up through the other.
     */
    final override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TabItemReactiveObject {
        return TabItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var init: Boolean
        get() {
            return trackReactiveGet(__v_raw, "init", __v_raw.init, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("init")) {
                return
            }
            // The old value is read before the assignment so that triggerReactiveSet receives the
            // true previous flag.
            val _old_value_init = __v_raw.init
            __v_raw.init = value
            triggerReactiveSet(__v_raw, "init", _old_value_init, value)
        }
    override var preload: Boolean
        get() {
            return trackReactiveGet(__v_raw, "preload", __v_raw.preload, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When the key is refused, the write is dropped without an error and nothing is
            // reported.
            if (!this.__v_canSet("preload")) {
                return
            }
            val _old_value_preload = __v_raw.preload
            __v_raw.preload = value
            triggerReactiveSet(__v_raw, "preload", _old_value_preload, value)
        }
}
