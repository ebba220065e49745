/*
 * Holds the type and value strings of one message entry. When a reactive view is wanted,
 * __v_create wraps this instance in a MessageItemReactiveObject and passes the readonly, shallow
 * and skip flags through unchanged.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MessageItem : UTSReactiveObject {
    @JsonNotNull
    open lateinit var type: String
    @JsonNotNull
    open lateinit var value: String
    constructor(type: String, value: String) : super() {
        this.type = type
        this.value = value
    }

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MessageItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
