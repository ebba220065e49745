// Stand-in for the app runtime's element and event types (io.dcloud.uniapp.runtime). Nothing is
// drawn: an element is the rendered node that a ref names.
package io.dcloud.uniapp.runtime

interface UniElement {
    val scrollHeight: Number
}

open class UniElementNode(open var tagName: String) : UniElement {
    override var scrollHeight: Number = 0
}

open class UniInputEventDetail(open var value: String)

open class UniInputEvent(open var detail: UniInputEventDetail) {
    constructor(value: String) : this(UniInputEventDetail(value))
}

open class UniScrollEventDetail(open var scrollTop: Number)

open class UniScrollEvent(open var detail: UniScrollEventDetail)

open class UniScrollToUpperEvent

open class UniScrollToLowerEvent
