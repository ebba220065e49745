/*
 * Holds two Boolean flags for a tab, both false by default, and builds a TabItemReactiveObject
 * when asked for a reactive view of itself.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class TabItem(@JsonNotNull
open var init: Boolean = false, @JsonNotNull
open var preload: Boolean = false) : UTSReactiveObject() {
    final override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return TabItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
