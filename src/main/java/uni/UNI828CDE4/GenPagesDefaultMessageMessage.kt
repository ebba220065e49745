package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesDefaultMessageMessage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open lateinit var handelMessageDetail: (message_id: Number) -> Unit
    open lateinit var jumpSwith: () -> Unit
    open var profile: UTSJSONObject by `$data`
    override fun `$render`(): Any {
        val _ctx = this
        return createElementVNode("view", utsMapOf("class" to "message"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "message-title-warp"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "message-title"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "message-title-text"), toDisplayString(_ctx.`$t`("message.liuyan")), 1),
                    createElementVNode("view", utsMapOf("class" to "circle_rect message-title-icon-1")),
                    createElementVNode("view", utsMapOf("class" to "circle_rect message-title-icon-2")),
                    createElementVNode("view", utsMapOf("class" to "circle_rect message-title-icon-3")),
                    createElementVNode("view", utsMapOf("class" to "circle_rect message-title-icon-4"))
                ))
            )),
            createElementVNode("view", utsMapOf("class" to "message-border")),
            createElementVNode("view", utsMapOf("class" to "message-main", "onClick" to fun(){
                _ctx.handelMessageDetail((_ctx.profile.get("message_id") as Number?) ?: 0)
            }
            ), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "message-content"), utsArrayOf(
                    if ((_ctx.profile.get("message_body") as String?) != null) {
                        createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "message-main-font"), toDisplayString(_ctx.profile.get("message_body") as String), 1)
                        ))
                    } else {
                        createElementVNode("view", utsMapOf("key" to 1), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "message-main-font"), toDisplayString(_ctx.`$t`("message.noliuyan")), 1)
                        ))
                    }
                )),
                createElementVNode("text", utsMapOf("class" to "message-footer"), toDisplayString(_ctx.profile.get("message_create_time") as String?), 1)
            ), 8, utsArrayOf(
                "onClick"
            )),
            createElementVNode("view", utsMapOf("class" to "box-footer"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "box-footer-button", "onClick" to _ctx.jumpSwith), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "message-footer-font"), toDisplayString(_ctx.`$t`("message.moreliuyan")), 1),
                    createElementVNode("text", utsMapOf("class" to "uni-icon2"), toDisplayString("\uE835"))
                ), 8, utsArrayOf(
                    "onClick"
                ))
            ))
        ))
    }
    override fun `data`(): Map<String, Any> {
        return utsMapOf("profile" to computed<UTSJSONObject>(fun(): UTSJSONObject {
                return state.profile
            }
            ))
    }
    override fun `$initMethods`(){
        this.handelMessageDetail = fun(message_id: Number){
            if (numberEquals(message_id, 0)) {
                return
            }
            console.log("handelMessageDetail")
            console.log(message_id)
            navigateTo(NavigateToOptions(url = "/pages/message_detail/message_detail?id=" + message_id))
        }
        this.jumpSwith = fun(){
            uni__emit("jumpTab", 1)
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = utsMapOf()
        var emits: Map<String, Any> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    styles0
                ))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("message" to padStyleMapOf(utsMapOf("position" to "relative", "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "lineHeight" to "30rpx", "borderRadius" to 10)), "message-title-warp" to padStyleMapOf(utsMapOf("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "message-title" to padStyleMapOf(utsMapOf("height" to 40, "lineHeight" to "40px", "textAlign" to "center", "color" to "#ffffff", "width" to "300rpx", "backgroundColor" to "#42b983", "borderRadius" to 3, "position" to "relative")), "message-title-text" to padStyleMapOf(utsMapOf("lineHeight" to "40px", "textAlign" to "center", "color" to "#ffffff")), "message-main" to padStyleMapOf(utsMapOf("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "lineHeight" to "20px", "borderTopLeftRadius" to 25, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 2, "backgroundColor" to "#fffcf6")), "message-main-font" to padStyleMapOf(utsMapOf("letterSpacing" to "6rpx", "fontSize" to 14, "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10)), "message-content" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "fontWeight" to "normal", "fontStyle" to "normal", "color" to "#5a5a5a", "height" to 80, "lineHeight" to "30px", "letterSpacing" to "6rpx")), "message-footer" to padStyleMapOf(utsMapOf("textAlign" to "right", "flexDirection" to "row-reverse", "fontSize" to 13, "color" to "#999999")), "message-footer-font" to padStyleMapOf(utsMapOf("fontSize" to 15, "color" to "#666666")), "icon2" to padStyleMapOf(utsMapOf("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx")), "box-footer" to padStyleMapOf(utsMapOf("display" to "flex", "justifyContent" to "center", "marginTop" to "30rpx", "marginBottom" to 30)), "box-footer-button" to padStyleMapOf(utsMapOf("width" to "300rpx", "height" to "80rpx", "lineHeight" to "80rpx", "backgroundColor" to "#fffcf6", "borderStyle" to "none", "boxShadow" to "0 0 5px 5px #fffcf6", "borderRadius" to 20, "fontSize" to 14, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "textAlign" to "center", "fontWeight" to "normal", "fontStyle" to "normal", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "color" to "#333333", "flexDirection" to "row")), "message-border" to padStyleMapOf(utsMapOf("width" to "80%", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "40rpx", "marginLeft" to "auto")), "circle_rect" to padStyleMapOf(utsMapOf("width" to "14rpx", "height" to "14rpx", "borderRadius" to "10rpx", "backgroundColor" to "#ffffff", "borderWidth" to 0)), "message-title-icon-1" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "10rpx", "bottom" to "10rpx", "backgroundColor" to "#ffffff")), "message-title-icon-2" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "10rpx", "bottom" to "30rpx", "backgroundColor" to "#ffffff")), "message-title-icon-3" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to "10rpx", "bottom" to "10rpx", "backgroundColor" to "#ffffff")), "message-title-icon-4" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to "10rpx", "bottom" to "30rpx", "backgroundColor" to "#ffffff")))
            }
    }
}
