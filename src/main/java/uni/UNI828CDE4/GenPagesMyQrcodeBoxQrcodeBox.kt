package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesMyQrcodeBoxQrcodeBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // The "my-qrcode" event toggles the popup's visibility
        val myQrcode = fun(visible: Boolean){
            this.show = visible
        }
        onLoad(fun(_: OnLoadOptions){
            uni__on("my-qrcode", myQrcode)
        }
        , __ins)
        onUnload(fun(){
            uni__off("my-qrcode", myQrcode)
        }
        , __ins)
    }
    open var qr_url: String by `$data`
    open var show: Boolean by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("qr_url" to "", "show" to false)
    }
    open lateinit var handelStCancel: () -> Unit
    open lateinit var handelStConfirm: () -> Unit
    override fun `$render`(): Any {
        val _ctx = this
        return withDirectives(createElementVNode("view", utsMapOf("class" to "st-pup-main"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "st-pup-box"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "st-pup-box-header"), toDisplayString(`$t`("my.scan")), 1),
                createElementVNode("view", utsMapOf("class" to "st-pup-box-content", "style" to normalizeStyle(utsMapOf("height" to "150px", "padding" to "10px"))), utsArrayOf(
                    createElementVNode("image", utsMapOf("src" to _ctx.qr_url, "class" to "qr-image"), null, 8, utsArrayOf(
                        "src"
                    ))
                ), 4),
                createElementVNode("view", utsMapOf("class" to "st-pup-box-footer"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to fun(){
                        _ctx.show = false
                    }
                    , "style" to normalizeStyle(utsMapOf("borderRight" to "1px solid #e1e1e1"))), toDisplayString(`$t`("my.scancancel")), 13, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to fun(){
                        _ctx.show = false
                    }
                    ), toDisplayString(`$t`("my.scanconfirm")), 9, utsArrayOf(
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
    override fun `$initMethods`() {
        this.handelStCancel = fun(){
        }
        this.handelStConfirm = fun(){
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("st-pup-main" to padStyleMapOf(utsMapOf("zIndex" to 10002, "position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "flex" to 1, "alignItems" to "center", "justifyContent" to "center")), "st-pup-box" to padStyleMapOf(utsMapOf("width" to "564rpx", "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#e1e1e1", "borderRadius" to "20rpx", "backgroundColor" to "#ffffff")), "st-pup-box-header" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "textAlign" to "center", "height" to 45, "lineHeight" to "45px", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "st-pup-box-content" to padStyleMapOf(utsMapOf("display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "u-textarea" to padStyleMapOf(utsMapOf("height" to 115)), "u-border" to padStyleMapOf(utsMapOf("!fontSize" to "28rpx", "!borderWidth" to "medium", "!borderStyle" to "none", "!borderColor" to "#000000")), "u-textarea__field" to padStyleMapOf(utsMapOf("!fontSize" to "28rpx", "!color" to "#333333", "height" to 120)), "st-pup-box-footer" to padStyleMapOf(utsMapOf("flex" to 1, "flexDirection" to "row", "alignItems" to "center", "fontSize" to "32rpx", "textAlign" to "center", "height" to "100rpx", "lineHeight" to "100rpx", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e1e1e1")), "st-pup-box-footer-button" to padStyleMapOf(utsMapOf("width" to "50%", "height" to "100rpx", "lineHeight" to "100rpx", "textAlign" to "center")), "st-pub-box-button" to padStyleMapOf(utsMapOf("width" to "120rpx", "height" to "120rpx", "textAlign" to "center", "boxShadow" to "0px 2px 6px 0px #ff0000", "borderRadius" to 5, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to "20rpx")), "qr-image" to padStyleMapOf(utsMapOf("width" to 150, "height" to 150)))
            }
    }
}
