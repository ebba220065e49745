package uni.UNI828CDE4

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesMessageDetailMessageDetail : Page {
    @Suppress("USELESS_CAST")
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad({ option ->
            this.onDetail((option["id"] as String))
        }, __ins)
    }
    var customColor: String by `$data`
    var items: UTSArray<MessageItem> by `$data`
    var detail: UTSJSONObject by `$data`
    lateinit var handelPreviewImage: (src: String) -> Unit
    lateinit var onDetail: (id: String) -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("scroll-view", utsMapOf("class" to "container-box"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "message-detail"), utsArrayOf(
                createElementVNode(Fragment, null, RenderHelpers.renderList(_ctx.items, fun(item, _, _, _): Any {
                    return createElementVNode("view", null, utsArrayOf(
                        if (item.type == "text") {
                            createElementVNode("view", utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("width" to "100%"))), utsArrayOf(
                                createElementVNode("rich-text", utsMapOf("nodes" to (("<span style='font-size:14px;color:#666'>" + item.value) + "</span>")), null, 8, utsArrayOf(
                                    "nodes"
                                ))
                            ), 4)
                        } else {
                            if (item.type == "img") {
                                createElementVNode("image", utsMapOf("key" to 1, "mode" to "aspectFill", "class" to "box-image-big", "src" to item.value, "onClick" to fun(){
                                    _ctx.handelPreviewImage(item.value)
                                }), null, 8, utsArrayOf(
                                    "src",
                                    "onClick"
                                ))
                            } else {
                                if (item.type == "video") {
                                    createElementVNode("view", utsMapOf("key" to 2, "style" to normalizeStyle(utsMapOf("width" to "100%"))), utsArrayOf(
                                        createElementVNode("video", utsMapOf("src" to item.value, "show-fullscreen-btn" to "", "class" to "box-image", "poster" to (item.value + "?x-oss-process=video/snapshot,t_10000,m_fast"), "controls" to "", "custom-cache" to false), null, 8, utsArrayOf(
                                            "src",
                                            "poster"
                                        ))
                                    ), 4)
                                } else {
                                    createCommentVNode("v-if", true)
                                }
                            }
                        }
                    ))
                }), 256),
                createElementVNode("view", utsMapOf("class" to "message-detail-footer"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "message-detail-footer-time"), toDisplayString(_ctx.detail["create_time"]), 1),
                    createElementVNode("text", utsMapOf("class" to "message-detail-footer-time"), toDisplayString(_ctx.detail["username"]), 1)
                ))
            ))
        ))
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("customColor" to "#ff0000", "items" to UTSArray<MessageItem>(), "detail" to UTSJSONObject())
    }
    override fun `$initMethods`() {
        this.handelPreviewImage = fun(src: String) {
            handelPreviewImageCustom(src)
        }
        this.onDetail = fun(id: String) {
            request(true, "/api/v1/message/" + id + "/", "GET", UTSJSONObject(), requestOptions(success = { res ->
                if (numberEquals(res.status, 200)) {
                    console.log(res.data)
                    detail = res.data
                    items = UTSArray<MessageItem>();
                    (res.data.get("content") as UTSArray<UTSJSONObject>).forEach(fun(row, _ndx){
                        items.push(MessageItem(row.get("type") as String, row.get("value") as String))
                    }
                    )
                }
            }
            ))
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    styles0
                ), utsArrayOf(
                    GenApp.styles
                ))
            }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf(
                    "fix-pointer" to padStyleMapOf(utsMapOf("position" to "fixed", "textAlign" to "center")),
                    "fix-pointer-tip" to padStyleMapOf(utsMapOf("marginTop" to "20rpx")),
                    "container-box" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "backgroundColor" to "#f7f7f7")),
                    "message-detail" to padStyleMapOf(utsMapOf("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#ffffff", "borderRadius" to 5, "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "fontSize" to 14)),
                    "message-detail-footer" to padStyleMapOf(utsMapOf("flexDirection" to "row-reverse", "marginTop" to 50)),
                    "box-image" to padStyleMapOf(utsMapOf("width" to "100%", "borderRadius" to "4rpx", "marginTop" to "10rpx", "marginRight" to "auto", "marginBottom" to "10rpx", "marginLeft" to "auto")),
                    "box-image-big" to padStyleMapOf(utsMapOf("width" to "100%", "borderRadius" to "10rpx", "marginBottom" to "10rpx", "marginTop" to "10rpx")),
                    "message-detail-footer-time" to padStyleMapOf(utsMapOf("fontSize" to 12, "color" to "#999999", "marginRight" to 10))
                )
            }
    }
}
