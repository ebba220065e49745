// Stand-in for the app runtime's element and event types (io.dcloud.uniapp.runtime). Nothing is
// drawn: an element is the rendered node that a ref names.
package io.dcloud.uniapp.runtime

interface UniElement {
    val scrollHeight: Number
}

/** Its height is the screen's, in dp. */
open class UniElementNode(open var tagName: String) : UniElement {
    /**
     * The height is fixed at the screen's, not the content's.
     */
    override var scrollHeight: Number = android.content.res.Resources.getSystem().displayMetrics.let { (it.heightPixels / it.density).toInt() }
}

open class UniInputEventDetail(open var value: String)

open class UniInputEvent(open var detail: UniInputEventDetail) {
    constructor(value: String) : this(UniInputEventDetail(value))
}

open class UniScrollEventDetail(open var scrollTop: Number)

open class UniScrollEvent(open var detail: UniScrollEventDetail)

open class UniScrollToUpperEvent

open class UniScrollToLowerEvent
