package uni.UNI828CDE4

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getPushClientId
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess

open class GenPagesLoginLogin : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad(fun(options: OnLoadOptions) {}, __ins)
    }
    open lateinit var changePassword: () -> Unit
    open lateinit var clearIcon: () -> Unit
    open lateinit var clearInput: (UniInputEvent) -> Unit
    open lateinit var handelClientId: () -> Unit
    open lateinit var handelForget: () -> Unit
    open lateinit var handelLogin: () -> Unit
    open lateinit var handelRegister: () -> Unit
    open var showPassword: Boolean by `$data`
    open var showClearIcon: Boolean by `$data`
    open var username: String by `$data`
    open var password: String by `$data`
    open var backPressOptions: OnBackPressOptions by `$data`
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_YS = resolveComponent("YS")
        return createElementVNode("view", utsMapOf("class" to "warp"), utsArrayOf(
            createElementVNode("image", utsMapOf("src" to "/static/bg.png", "mode" to "scaleToFill", "class" to "img")),
            createElementVNode("view", utsMapOf("class" to "xbody"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to _ctx.`$t`("login.username"), "value" to _ctx.username, "onInput" to _ctx.clearInput), null, 40, utsArrayOf(
                            "placeholder",
                            "value",
                            "onInput"
                        )),
                        if (isTrue(_ctx.showClearIcon)) {
                            createElementVNode("image", utsMapOf("key" to 0, "class" to "uni-icon", "src" to "/static/icons/clear.png", "onClick" to _ctx.clearIcon), null, 8, utsArrayOf(
                                "onClick"
                            ))
                        } else {
                            createCommentVNode("v-if", true)
                        }
                    )),
                    createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to _ctx.`$t`("login.password"), "modelValue" to _ctx.password, "onInput" to fun(`event`: UniInputEvent){
                            _ctx.password = `event`.detail.value
                        }
                        , "password" to _ctx.showPassword), null, 40, utsArrayOf(
                            "placeholder",
                            "modelValue",
                            "onInput",
                            "password"
                        )),
                        createElementVNode("image", utsMapOf("class" to "uni-icon", "src" to if (!_ctx.showPassword) {
                            "/static/icons/eye-active.png"
                        } else {
                            "/static/icons/eye.png"
                        }, "onClick" to _ctx.changePassword), null, 8, utsArrayOf(
                            "src",
                            "onClick"
                        ))
                    )),
                    createElementVNode("button", utsMapOf("onClick" to _ctx.handelLogin, "class" to "btn"), toDisplayString(_ctx.`$t`("login.handelLogin")), 9, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("button", utsMapOf("onClick" to _ctx.handelRegister, "class" to "btn"), toDisplayString(_ctx.`$t`("login.handelRegister")), 9, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("view", utsMapOf("class" to "forget-tip", "onClick" to _ctx.handelForget), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "forget-tip-font"), toDisplayString(_ctx.`$t`("login.handelForget")), 1)
                    ), 8, utsArrayOf(
                        "onClick"
                    ))
                ))
            )),
            createVNode(_component_YS)
        ))
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("showPassword" to true, "showClearIcon" to false, "username" to "", "password" to "", "backPressOptions" to OnBackPressOptions("backbutton"))
    }
    override fun `$initMethods`() {
        this.clearInput = fun(`event`: UniInputEvent){
            this.username = `event`.detail.value
            if (`event`.detail.value.length > 0) {
                this.showClearIcon = true
            } else {
                this.showClearIcon = false
            }
        }
        this.clearIcon = fun(){
            this.username = ""
            this.showClearIcon = false
        }
        this.changePassword = fun(){
            this.showPassword = !this.showPassword
        }
        this.handelClientId = fun(){
            getPushClientId(GetPushClientIdOptions(success = fun(res: GetPushClientIdSuccess){
                val clientId = res.cid
                setPushClientid(clientId)
                request(true, "/api/v1/profile/update_cid/", "GET", object : UTSJSONObject() {
                    var cid = clientId
                }, requestOptions(success = fun(res1: ResponseStatus){
                    console.log(res1)
                }))
            }
            , fail = fun(err: UniError){
                console.log(err)
            }
            ))
        }
        this.handelLogin = fun(){
            console.log("submit")
            if (this.username.length == 0) {
                showToast(ShowToastOptions(title = `$t`("login.nullUsername")))
                return
            }
            if (this.password.length == 0) {
                showToast(ShowToastOptions(title = `$t`("login.nullPassword")))
                return
            }
            val data = object : UTSJSONObject() {
                var category = "appx"
                var username = this@GenPagesLoginLogin.username
                var password = this@GenPagesLoginLogin.password
                var platform = getSystemInfoSync().platform
            }
            request(false, "/api/v1/login/", "POST", data, requestOptions(success = fun(res: ResponseStatus){
                console.log(res)
                if (numberEquals(res.status, 200)) {
                    save_value("profile", res.data)
                    setAccountJson(res.data)
                    navigateTo(NavigateToOptions(url = "/pages/index/index", complete = fun(_: AsyncApiResult){
                        this.handelClientId()
                    }
                    ))
                }
            }))
        }
        this.handelRegister = fun(){
            navigateTo(NavigateToOptions(url = "../register/register"))
        }
        this.handelForget = fun(){
            navigateTo(NavigateToOptions(url = "/pages/forget/forget"))
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("input-wrapper" to padStyleMapOf(utsMapOf("display" to "flex", "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13, "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0, "flexDirection" to "row", "flexWrap" to "nowrap", "backgroundColor" to "#ffffff")), "uni-input" to padStyleMapOf(utsMapOf("height" to 28, "fontSize" to 15, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "flex" to 1, "backgroundColor" to "#ffffff")), "uni-icon" to padStyleMapOf(utsMapOf("width" to 24, "height" to 24)), "uni-input-placeholder-class" to padStyleMapOf(utsMapOf("fontSize" to 10)), "warp" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")), "xbody" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "position" to "fixed", "zIndex" to 10001, "left" to 0, "top" to 0)), "wrap" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")), "img" to padStyleMapOf(utsMapOf("position" to "fixed", "width" to "100%", "height" to "100%", "left" to 0, "top" to 0, "zIndex" to 10000, "opacity" to 0.5)), "xip" to padStyleMapOf(utsMapOf("!backgroundColor" to "#ffffff", "paddingTop" to "15rpx", "paddingRight" to "15rpx", "paddingBottom" to "15rpx", "paddingLeft" to "15rpx", "fontSize" to "30rpx", "borderRadius" to "10rpx", "!borderWidth" to 1, "!borderStyle" to "solid", "!borderColor" to "#e1e1e1", "height" to "80rpx", "lineHeight" to "80rpx", "marginBottom" to "20rpx")), "content" to padStyleMapOf(utsMapOf("width" to "60%", "marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto")), "btn" to padStyleMapOf(utsMapOf("height" to 40, "lineHeight" to "40px", "color" to "#ffffff", "fontWeight" to "bold", "marginTop" to "20rpx", "backgroundColor" to "#42b983")), "forget-tip" to padStyleMapOf(utsMapOf("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "height" to 50)), "forget-tip-font" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to 14)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf("YS" to GenComponentsYsYsClass)
    }
}
