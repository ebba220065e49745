package uni.UNI828CDE4

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

/**
 * Wraps a MessageItem so that reads of type and value are tracked and writes trigger updates,
 * while the data itself stays in the wrapped __v_raw object. Each getter reads __v_raw through
 * trackReactiveGet with this wrapper's readonly and shallow flags. Each setter first asks
 * __v_canSet, then writes __v_raw and reports the old and new value to triggerReactiveSet.
 */
open class MessageItemReactiveObject : MessageItem, IUTSReactive<MessageItem> {
    final override var __v_isReadonly: Boolean
    final override var __v_isShallow: Boolean
    final override var __v_raw: MessageItem
    final override var __v_skip: Boolean
    constructor(__v_raw: MessageItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.type, __v_raw.value) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * The clone points at the same raw item, so both wrappers share one set of data and differ
     * only in their flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MessageItemReactiveObject {
        return MessageItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var type: String
        get() {
            return trackReactiveGet(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the write is dropped silently: the raw item keeps its
            // old value and no update is triggered.
            if (!__v_canSet("type")) {
                return
            }
            // The old value is read before the write so triggerReactiveSet gets both values; for
            // example, changing type from "text" to "image" reports old "text" and new "image".
            val oldValue = __v_raw.type
            __v_raw.type = value
            triggerReactiveSet(__v_raw, "type", oldValue, value)
        }

    override var value: String
        get() {
            return trackReactiveGet(__v_raw, "value", __v_raw.value, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("value")) {
                return
            }
            val oldValue = __v_raw.value
            __v_raw.value = value
            triggerReactiveSet(__v_raw, "value", oldValue, value)
        }
}
