package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

open class GenPagesMyUserTogeterAccountBoxAccountBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        val accountBox = fun() {
            this.show = true
        }
        onMounted(fun(): Unit {
            uni__on("account-box", accountBox)
        }
        , __ins)
        onUnmounted(fun(){
            uni__off("account-box", accountBox)
        }
        , __ins)
    }
    open lateinit var handelStConfirm: () -> Unit
    
    open var showClearIcon: Boolean by `$data`
    open lateinit var clearInput: (e: UniInputEvent) -> Unit
    open lateinit var clearIcon: () -> Unit
    open var username: String by `$data`
    open lateinit var show2close: (show: Boolean) -> Unit
    
    open var show: Boolean by `$data`
    
    open var bindingStatus: Number by `$data`
    open override fun `$render`(): Any? {
        with(this) {
            return if (isTrue(show)) {
                createElementVNode("view", utsMapOf("key" to 0, "class" to "st-pup-main"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "st-pup-bg")),
                    createElementVNode("view", utsMapOf("class" to "st-pup-box"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "st-pup-box-header"), toDisplayString(`$t`("my.togeter6")), 1 /* TEXT */),
                        createElementVNode("view", utsMapOf("class" to "st-pup-box-content", "style" to normalizeStyle(utsMapOf("height" to "120rpx", "padding" to "10rpx"))), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                                createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("my.togeter4"), "maxlength" to "30", "value" to username, "onInput" to clearInput), null, 40 /* PROPS, HYDRATE_EVENTS */, utsArrayOf(
                                    "placeholder",
                                    "value",
                                    "onInput"
                                )),
                                if (isTrue(showClearIcon)) {
                                    createElementVNode("image", utsMapOf("key" to 0, "class" to "uni-icon", "src" to "/static/icons/clear.png", "onClick" to clearIcon), null, 8 /* PROPS */, utsArrayOf(
                                        "onClick"
                                    ))
                                } else {
                                    createCommentVNode("v-if", true)
                                }
                            ))
                        ), 4 /* STYLE */),
                        createElementVNode("view", utsMapOf("class" to "st-pup-box-footer"), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to { ->
                                show = false
                            }, "style" to normalizeStyle(utsMapOf("borderRight" to "1px solid #e1e1e1"))), toDisplayString(`$t`("my.scancancel")), 13 /* TEXT, STYLE, PROPS */, utsArrayOf(
                                "onClick"
                            )),
                            createElementVNode("text", utsMapOf("class" to "st-pup-box-footer-button", "onClick" to handelStConfirm), toDisplayString(`$t`("my.scanconfirm")), 9 /* TEXT, PROPS */, utsArrayOf(
                                "onClick"
                            ))
                        ))
                    ))
                ))
            } else {
                createCommentVNode("v-if", true)
            }
        }
    }
    open override fun `$initMethods`() {
        this.clearInput = fun(e: UniInputEvent) {
            username = e.detail.value
            if (e.detail.value.length > 0){
                showClearIcon = true
            }else{
                showClearIcon = false
            }
        }
        this.clearIcon = fun() {
            username = ""
            showClearIcon = false
        }
        this.handelStConfirm = fun() {
            request(true, "/api/v1/profile/db_cid/", "GET", object : UTSJSONObject() {
                var username = this@GenPagesMyUserTogeterAccountBoxAccountBox.username
            }, requestOptions(fun(res: ResponseStatus){
                if (numberEquals(res.status, 200)) {
                    uni_showToast(ShowToastOptions(
                        title = this.`$t`("my.togeter13"),
                        duration = 2000,
                        success = fun(_: ShowToastSuccess){
                            console.log(res.data)
                            setTogeter(res.data["target_cid"] as String)
                            this.show = false
                            if (numberEquals(this.bindingStatus, -1)) {
                                uni_showModal(ShowModalOptions(
                                    title = this.`$t`("my.togeter2"),
                                    content = this.`$t`("my.togeter3"),
                                    success = fun(res: ShowModalSuccess){
                                        if (res.confirm) {
                                            console.log("用户点击绑定硬件")
                                        } else if (res.cancel) {
                                            console.log("用户点击取消")
                                        }
                                    }
                                ))
                            }
                        }
                    ))
                }
            }
            ))
        }
        this.show2close = fun(show:Boolean){
            console.log("????????")
            console.log(show)
            this.show = show
        }
    }
    open override fun data(): Map<String, Any?> {
        return utsMapOf("showClearIcon" to false, "username" to "", "show" to false, "bindingStatus" to computed(fun(): Number {
            return state.bindingStatus
        }
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("input-wrapper" to padStyleMapOf(utsMapOf("display" to "flex", "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13, "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0, "flexDirection" to "row", "flexWrap" to "nowrap", "backgroundColor" to "#ffffff")), "uni-input" to padStyleMapOf(utsMapOf("height" to 28, "fontSize" to 15, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "flex" to 1, "backgroundColor" to "#ffffff")), "uni-icon" to padStyleMapOf(utsMapOf("width" to 24, "height" to 24)), "uni-input-placeholder-class" to padStyleMapOf(utsMapOf("fontSize" to 10)), "st-pup-main" to padStyleMapOf(utsMapOf("zIndex" to 10012, "position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "flex" to 1, "alignItems" to "center", "justifyContent" to "center")), "st-pup-box" to padStyleMapOf(utsMapOf("width" to "564rpx", "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#e1e1e1", "borderRadius" to 10, "backgroundColor" to "#ffffff")),
                    "st-pup-bg" to padStyleMapOf(utsMapOf("backgroundColor" to "#333333", "opacity" to .7, "width" to "100%", "height" to "100%", "position" to "absolute", "left" to 0, "top" to 0)),
                    "st-pup-box-header" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "textAlign" to "center", "height" to 45, "lineHeight" to "45px", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")),
                    "st-pup-box-footer" to padStyleMapOf(utsMapOf("flex" to 1, "flexDirection" to "row", "alignItems" to "center", "fontSize" to "32rpx", "textAlign" to "center", "height" to "100rpx", "lineHeight" to "100rpx", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e1e1e1")),
                    "st-pup-box-footer-button" to padStyleMapOf(utsMapOf("width" to "50%", "height" to "100rpx", "lineHeight" to "100rpx", "textAlign" to "center")),
                    "st-pub-box-button" to padStyleMapOf(utsMapOf("width" to "120rpx", "height" to "120rpx", "textAlign" to "center", "boxShadow" to "0px 2px 6px 0px #ff0000", "borderRadius" to 5, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to "20rpx")),
                    "st-pup-box-content-voice-player" to padStyleMapOf(utsMapOf("position" to "relative", "top" to 30, "left" to 30)),
                    "st-pup-box-content-voice-player-content" to padStyleMapOf(utsMapOf("lineHeight" to "80rpx", "height" to "80rpx", "display" to "flex", "alignItems" to "center", "fontSize" to "28rpx", "width" to "50%", "borderRadius" to "30rpx", "boxShadow" to "0px 2px 6px 0px #ff0000", "position" to "relative")),
                    "st-pup-box-content-voice-player-left" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "-48rpx", "borderWidth" to "24rpx", "borderStyle" to "solid", "top" to "16rpx")),
                    "st-pup-box-content-voice-player-close" to padStyleMapOf(utsMapOf("top" to "-30rpx", "right" to "-50rpx", "position" to "absolute")),
                    "st-pup-box-content-voice-player-duration" to padStyleMapOf(utsMapOf("color" to "#D9D9D9", "paddingLeft" to "10rpx")))
            }
    }
}
