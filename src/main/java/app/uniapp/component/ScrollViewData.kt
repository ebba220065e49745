/*
 * Gives scroll-type components read access to the underlying node's scroll settings. Each accessor
 * first checks that the node is a UniScrollViewElementImpl that is not destroyed. If not, it
 * returns a neutral default: 0, null or false.
 */
package app.uniapp.component

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniScrollViewElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData

class ScrollViewData(id: String, node: IUniNativeElement) : BasicComponentData(id, node) {
    fun getNestedHeadersHeight(): Int {
        // Copying node into a local val lets the is-check smart-cast it for the property reads
        // that follow.
        val n = node
        return if (n is UniScrollViewElementImpl && !n.isDestroy) n.nestedHeadersHeight else 0
    }

    /**
     * A null result, from a destroyed or non-scroll node, is treated as vertical by orientation,
     * which gives 1.
     */
    fun getScrollDirection(): String? {
        val n = node
        return if (n is UniScrollViewElementImpl && !n.isDestroy) n.scrollDirection else null
    }

    // 横向为 0，其余为 1
    val orientation: Int
        get() = if (getScrollDirection() != "horizontal") 1 else 0

    fun getScrollType(): String? {
        val n = node
        return if (n is UniScrollViewElementImpl && !n.isDestroy) n.scrollType else null
    }

    fun isSticky(): Boolean {
        val n = node
        return n is UniScrollViewElementImpl && !n.isDestroy && n.shouldSticky
    }

    fun hasNestedScrollBody(): Boolean {
        val n = node
        return n is UniScrollViewElementImpl && !n.isDestroy && n.hasNestedScrollBody
    }
}
