package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

private typealias GenComponentsCustomModalCustomModalStyles = Map<String, Map<String, Map<String, Any>>>
private typealias GenComponentsCustomModalCustomModalData = Map<String, Any>
open class GenComponentsCustomModalCustomModal : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {}, __ins)
        onUnmounted(fun() {}, __ins)
    }
    @Suppress("UNUSED_VARIABLE")
    override fun `$render`(): Any? {
        val _ctx = this
        return withDirectives(createElementVNode("view", utsMapOf("class" to "st-pup-main"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "st-pup-bg")),
            createElementVNode("view", utsMapOf("class" to "st-pup-box"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "st-pup-box-header"), toDisplayString(_ctx.title), 1),
                createElementVNode("view", utsMapOf("class" to "st-pup-box-content", "style" to normalizeStyle(utsMapOf("height" to "120rpx", "padding" to "30rpx", "text-align" to "center"))), toDisplayString(_ctx.value), 5),
                createElementVNode("view", utsMapOf("class" to "st-pup-box-footer"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to fun() {
                        _ctx.show = false
                    }, "style" to normalizeStyle(utsMapOf("borderRight" to "1px solid #e1e1e1"))), toDisplayString(_ctx.`$t`("my.nichengcancel")), 13, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to fun() {
                        _ctx.handelStConfirm()
                    }), toDisplayString(_ctx.`$t`("my.nichengconfirm")), 9, utsArrayOf(
                        "onClick"
                    ))
                ))
            ))
        ), 512), utsArrayOf(
            utsArrayOf(
                vShow,
                _ctx.show
            )
        ))
    }
    lateinit var handelStConfirm: () -> Unit
    lateinit var show2close: (isShow: Boolean) -> Unit
    open var title: Any? by `$props`
    open var value: Any? by `$props`
    open var show: Boolean by `$data`
    override fun data(): GenComponentsCustomModalCustomModalData {
        return utsMapOf(
            "show" to false
        )
    }
    override fun `$initMethods`() {
        this.handelStConfirm = fun() {
            this.show = false
            this.`$emit`("handelConfirm")
        }
        this.show2close = fun(isShow: Boolean) {
            console.log("?????????????????????????", isShow)
            this.show = isShow
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf(
            "title" to utsMapOf(),
            "value" to utsMapOf()
        ))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: GenComponentsCustomModalCustomModalStyles
            get() {
                return normalizeCssStyles(utsArrayOf(
                    styles0
                ))
            }
        val styles0: GenComponentsCustomModalCustomModalStyles
            get() {
                return utsMapOf("st-pup-main" to padStyleMapOf(utsMapOf("zIndex" to 10002, "position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "flex" to 1, "alignItems" to "center", "justifyContent" to "center")), "st-pup-box" to padStyleMapOf(utsMapOf("width" to 280, "borderRadius" to 10, "backgroundColor" to "#ffffff")), "st-pup-bg" to padStyleMapOf(utsMapOf("backgroundColor" to "#333333", "opacity" to 0.7, "width" to "100%", "height" to "100%", "position" to "absolute", "left" to 0, "top" to 0)), "st-pup-box-content-voice" to padStyleMapOf(utsMapOf("marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto", "fontSize" to "28rpx", "width" to "142rpx", "textAlign" to "center")), "st-pup-box-header" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "textAlign" to "center", "height" to 45, "lineHeight" to "45px", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "st-pup-box-footer" to padStyleMapOf(utsMapOf("flex" to 1, "flexDirection" to "row", "alignItems" to "center", "fontSize" to "32rpx", "textAlign" to "center", "height" to "100rpx", "lineHeight" to "100rpx", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e1e1e1")), "st-pup-box-footer-button" to padStyleMapOf(utsMapOf("width" to "50%", "height" to "100rpx", "lineHeight" to "100rpx", "textAlign" to "center")), "st-pub-box-button" to padStyleMapOf(utsMapOf("width" to "120rpx", "height" to "120rpx", "textAlign" to "center", "boxShadow" to "0px 2px 6px 0px #ff0000", "borderRadius" to 5, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to "20rpx")), "st-pup-box-content-voice-player" to padStyleMapOf(utsMapOf("position" to "relative", "top" to 30, "left" to 30)), "st-pup-box-content-voice-player-content" to padStyleMapOf(utsMapOf("lineHeight" to "80rpx", "height" to "80rpx", "display" to "flex", "alignItems" to "center", "fontSize" to "28rpx", "width" to "50%", "borderRadius" to "30rpx", "boxShadow" to "0px 2px 6px 0px #ff0000", "position" to "relative")), "st-pup-box-content-voice-player-left" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "-48rpx", "borderWidth" to "24rpx", "borderStyle" to "solid", "top" to "16rpx")), "st-pup-box-content-voice-player-close" to padStyleMapOf(utsMapOf("top" to "-30rpx", "right" to "-50rpx", "position" to "absolute")), "st-pup-box-content-voice-player-duration" to padStyleMapOf(utsMapOf("color" to "#D9D9D9", "paddingLeft" to "10rpx")))
            }
    }
}
