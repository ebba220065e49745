/*
 * Turns a UniElementImpl node into the native IComponent that renders it, choosing by the node's
 * type name. Virtual nodes get no component. Built-in tags are built directly: list-view and
 * scroll-view get ScrollViewData, native-view gets NativeViewData, and the rest get
 * BasicComponentData. Other tags are looked up in ComponentRegistry, so custom types must be
 * registered before such nodes are created. A tag with no holder, or whose holder returns null,
 * becomes a plain ViewComponent.
 */
package app.uniapp.component

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ButtonComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.ImageComponent
import io.dcloud.uniapp.ui.component.InputComponent
import io.dcloud.uniapp.ui.component.RichTextComponent
import io.dcloud.uniapp.ui.component.ScrollViewComponent
import io.dcloud.uniapp.ui.component.StickyHeaderComponent
import io.dcloud.uniapp.ui.component.TabComponent
import io.dcloud.uniapp.ui.component.TextComponent
import io.dcloud.uniapp.ui.component.TextareaComponent
import io.dcloud.uniapp.ui.component.UniNativeViewComponent
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.ui.component.WebViewComponent
import io.dcloud.uniapp.ui.component.list.ListItemComponent
import io.dcloud.uniapp.ui.component.list.ListViewComponent
import io.dcloud.uniapp.ui.component.swiper.SwiperComponent2
import io.dcloud.uniapp.ui.component.swiper.SwiperItemComponent

abstract class ComponentFactory {
    companion object {
        /**
         * Returns null only for virtual nodes. Any other node yields a new component, because the
         * fallback branch always ends in a ViewComponent.
         */
        fun createComponent(proxy: PageProxy, node: UniElementImpl): IComponent? {
            // 虚拟节点：不创建渲染组件
            if (node.isVirtualNode) return null

            // Names must match exactly. For example, "list-view" gets ScrollViewData so its
            // component can read nested header height and scroll direction. "list-item" gets only
            // BasicComponentData.
            return when (node.nodeTypeName) {
                "button" -> ButtonComponent(proxy, BasicComponentData(node.id, node))
                "list-item" -> ListItemComponent(proxy, BasicComponentData(node.id, node))
                "list-view" -> ListViewComponent(proxy, ScrollViewData(node.id, node))
                "textarea" -> TextareaComponent(proxy, BasicComponentData(node.id, node))
                "swiper" -> SwiperComponent2(proxy, BasicComponentData(node.id, node))
                "rich-text" -> RichTextComponent(proxy, BasicComponentData(node.id, node))
                "web-view" -> WebViewComponent(proxy, BasicComponentData(node.id, node))
                "tabs" -> TabComponent(proxy, BasicComponentData(node.id, node))
                "text" -> TextComponent(proxy, BasicComponentData(node.id, node))
                "view" -> ViewComponent(proxy, BasicComponentData(node.id, node))
                "image" -> ImageComponent(proxy, BasicComponentData(node.id, node))
                "input" -> InputComponent(proxy, BasicComponentData(node.id, node))
                "sticky-header" -> StickyHeaderComponent(proxy, BasicComponentData(node.id, node))
                "swiper-item" -> SwiperItemComponent(proxy, BasicComponentData(node.id, node))
                "native-view" -> UniNativeViewComponent(proxy, NativeViewData(node.id, node))
                "scroll-view" -> ScrollViewComponent(proxy, ScrollViewData(node.id, node))
                else -> {
                    // Built-in names are matched first, so a holder registered under a name such
                    // as "text" is never used here.
                    val holder = ComponentRegistry.getHolder(node.nodeTypeName)
                    holder?.createComponent(proxy, node)?:
                    // 未注册或创建失败的组件降级为 view
                    ViewComponent(proxy, BasicComponentData(node.id, node))
                }
            }
        }
    }
}
