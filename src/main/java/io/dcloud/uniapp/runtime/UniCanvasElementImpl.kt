/*
 * Backs the canvas element: getContext returns a new CanvasRenderingContext2DImpl on every call
 * whatever contentType holds, and getDefaultStyle sizes a canvas with no width or height of its
 * own at 300 by 225 pixels.
 */
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

class UniCanvasElementImpl(data: INodeData, pageNode: PageNode) : UniElementImpl(data, pageNode), UniCanvasElement {
    override fun getContext(contentType: String): CanvasRenderingContext2D {
        return CanvasRenderingContext2DImpl();
    }
    override fun getDefaultStyle():Map<String, Any> {
        return utsMapOf(
            "width" to "300px",
            "height" to "225px"
        );
    }
}
