package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createCommentVNode as _createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.createVNode as _createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

open class GenPagesRegisterRegister : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    override fun `data`(): Map<String, Any?> {
        return utsMapOf("showPassword" to true, "showPassword2" to true, "showClearIcon" to false, "username" to "", "password" to "", "password2" to "", "noticeX" to "", "code" to "", "sms_push_status" to true)
    }
    override fun `$render`(): Any? {
        val _component_codeCount = resolveComponent("codeCount")
        val _component_checkbox = resolveComponent("checkbox")
        val _component_checkbox_group = resolveComponent("checkbox-group")
        return _createElementVNode("view", utsMapOf("class" to "warp"), utsArrayOf(
            _createElementVNode("image", utsMapOf("src" to "/static/bg.png", "mode" to "scaleToFill", "class" to "img")),
            _createElementVNode("view", utsMapOf("class" to "xbody"), utsArrayOf(
                _createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
                    _createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        _createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("register.username"), "value" to username, "onInput" to clearInput), null, 40, utsArrayOf(
                            "placeholder",
                            "value",
                            "onInput"
                        )),
                        if (isTrue(showClearIcon)) {
                            _createElementVNode("image", utsMapOf("key" to 0, "class" to "uni-icon", "src" to "/static/icons/clear.png", "onClick" to clearIcon), null, 8, utsArrayOf(
                                "onClick"
                            ))
                        } else {
                            _createCommentVNode("v-if", true)
                        }
                    )),
                    _createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        _createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("register.password"), "modelValue" to password, "onInput" to fun(`$event`: UniInputEvent){
                            password = `$event`.detail.value
                        }
                        , "password" to showPassword), null, 40, utsArrayOf(
                            "placeholder",
                            "modelValue",
                            "onInput",
                            "password"
                        )),
                        _createElementVNode("image", utsMapOf("class" to "uni-icon", "src" to if (!showPassword) {
                            "/static/icons/eye-active.png"
                        } else {
                            "/static/icons/eye.png"
                        }
                        , "onClick" to changePassword), null, 8, utsArrayOf(
                            "src",
                            "onClick"
                        ))
                    )),
                    _createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        _createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("register.password2"), "modelValue" to password2, "onInput" to fun(`$event`: UniInputEvent){
                            password2 = `$event`.detail.value
                        }
                        , "password" to showPassword2), null, 40, utsArrayOf(
                            "placeholder",
                            "modelValue",
                            "onInput",
                            "password"
                        )),
                        _createElementVNode("image", utsMapOf("class" to "uni-icon", "src" to if (showPassword2) {
                            "/static/icons/eye.png"
                        } else {
                            "/static/icons/eye-active.png"
                        }
                        , "onClick" to changePassword2), null, 8, utsArrayOf(
                            "src",
                            "onClick"
                        ))
                    )),
                    _createElementVNode("view", utsMapOf("class" to "code"), utsArrayOf(
                        _createElementVNode("view", utsMapOf("class" to "code-left"), utsArrayOf(
                            _createElementVNode("input", utsMapOf("type" to "number", "class" to "xip", "modelValue" to code, "onInput" to fun(`$event`: UniInputEvent){
                                code = `$event`.detail.value
                            }
                            , "placeholder" to `$t`("register.code")), null, 40, utsArrayOf(
                                "modelValue",
                                "onInput",
                                "placeholder"
                            ))
                        )),
                        _createElementVNode("view", utsMapOf("class" to "code-right"), utsArrayOf(
                            _createVNode(_component_codeCount, utsMapOf("username" to username), null, 8, utsArrayOf(
                                "username"
                            ))
                        ))
                    )),
                    _createElementVNode("button", utsMapOf("onClick" to submit, "class" to "btn"), toDisplayString(`$t`("register.register")), 9, utsArrayOf(
                        "onClick"
                    )),
                    _createElementVNode("view", utsMapOf("class" to "notice"), utsArrayOf(
                        _createVNode(_component_checkbox_group, utsMapOf("onChange" to handelRd), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return utsArrayOf(
                                _createVNode(_component_checkbox, utsMapOf("style" to normalizeStyle(utsMapOf("transform" to "scale(0.8)")), "value" to "yes"), null, 8, utsArrayOf(
                                    "style"
                                ))
                            )
                        }), "_" to 1), 8, utsArrayOf(
                            "onChange"
                        )),
                        _createElementVNode("text", utsMapOf("class" to "notice-yes"), toDisplayString(`$t`("register.conform")), 1)
                    )),
                    _createElementVNode("view", utsMapOf("class" to "notice"), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to "notice-1", "onClick" to accountFw), toDisplayString(`$t`("register.xieyi")), 9, utsArrayOf(
                            "onClick"
                        )),
                        _createElementVNode("text", utsMapOf("class" to "notice-2"), toDisplayString(`$t`("register.and")), 1),
                        _createElementVNode("text", utsMapOf("class" to "notice-1", "onClick" to accountYs), toDisplayString(`$t`("register.yinshi")), 9, utsArrayOf(
                            "onClick"
                        ))
                    ))
                ))
            ))
        ))
    }
    override fun `$initMethods`() {
        this.clearInput = fun(event: UniInputEvent) {
            username = event.detail.value
            if (event.detail.value.length > 0) {
                showClearIcon = true
            } else {
                showClearIcon = false
            }
        }
        this.clearIcon = fun() {
            username = ""
            showClearIcon = false
        }
        this.changePassword = fun() {
            showPassword = !showPassword
        }
        this.changePassword2 = fun() {
            showPassword2 = !showPassword2
        }
        this.submit = fun() {
            console.log("this.noticeX:" + noticeX)
            if (noticeX != "yes") {
                uni_showToast(ShowToastOptions(title = `$t`("register.neddYuedu"), icon = "none", duration = 3000))
                return
            }
            if (username.length < 3) {
                uni_showToast(ShowToastOptions(title = `$t`("register.usernameMore3"), icon = "none", duration = 3000))
                return
            }
            if (password != password2) {
                uni_showToast(ShowToastOptions(title = `$t`("register.password2x"), icon = "none", duration = 3000))
                return
            }
            if (password.length < 6) {
                uni_showToast(ShowToastOptions(title = `$t`("register.passwordMore6"), icon = "none", duration = 3000))
                return
            }
            if (code.length < 4) {
                uni_showToast(ShowToastOptions(title = `$t`("register.nullCode"), icon = "none", duration = 3000))
                return
            }
            request(false, "/api/v1/register/", "POST", object: UTSJSONObject() {
                var category = "app"
                var username = this@GenPagesRegisterRegister.username
                var password = this@GenPagesRegisterRegister.password
                var code = this@GenPagesRegisterRegister.code
            }
            , requestOptions(success = fun(res: ResponseStatus){
                if (numberEquals(res.status, 200)) {
                    uni_showToast(ShowToastOptions(title = `$t`("register.registerSucess"), icon = "success", duration = 3000, success = fun(_: ShowToastSuccess){
                        navigateTo(NavigateToOptions(url = "/pages/login/login"))
                    }
                    ))
                }
            }
            ))
        }
        this.handelRd = fun(e: UniCheckboxGroupChangeEvent) {
            if (e.detail.value.length > 0) {
                noticeX = "yes"
            } else {
                noticeX = ""
            }
        }
        this.accountFw = fun() {
            navigateTo(NavigateToOptions(url = "../yhxy/yhxy"))
        }
        this.accountYs = fun() {
            navigateTo(NavigateToOptions(url = "../yhys/yhys"))
        }
    }
    open lateinit var accountFw: () -> Unit
    open lateinit var accountYs: () -> Unit
    open var username: String by `$data`
    open lateinit var clearInput: (event: UniInputEvent) -> Unit
    open var showClearIcon: Boolean by `$data`
    open lateinit var clearIcon: () -> Unit
    open var password: String by `$data`
    open var showPassword: Boolean by `$data`
    open lateinit var changePassword: () -> Unit
    open var password2: String by `$data`
    open var showPassword2: Boolean by `$data`
    open lateinit var changePassword2: () -> Unit
    open var noticeX: String by `$data`
    open lateinit var submit: () -> Unit
    open var code: String by `$data`
    open var sms_push_status: Boolean by `$data`
    open lateinit var handelRd: (e: UniCheckboxGroupChangeEvent) -> Unit
    companion object {
        var inheritAttrs : Boolean = true
        var inject : Map<String, Map<String, Any?>> = utsMapOf()
        var emits : Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys : UTSArray<String> = utsArrayOf()
        var components : Map<String, CreateVueComponent> = utsMapOf("codeCount" to GenComponentsCodeCountCodeCountClass)
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    styles0
                ), utsArrayOf(
                    GenApp.styles
                ))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("input-wrapper" to padStyleMapOf(utsMapOf("display" to "flex", "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13, "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0, "flexDirection" to "row", "flexWrap" to "nowrap", "backgroundColor" to "#ffffff")), "uni-input" to padStyleMapOf(utsMapOf("height" to 28, "fontSize" to 15, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "flex" to 1, "backgroundColor" to "#ffffff")), "uni-icon" to padStyleMapOf(utsMapOf("width" to 24, "height" to 24)), "uni-input-placeholder-class" to padStyleMapOf(utsMapOf("fontSize" to 10)), "warp" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")), "img" to padStyleMapOf(utsMapOf("position" to "fixed", "width" to "100%", "height" to "100%", "left" to 0, "top" to 0, "zIndex" to 10000, "opacity" to 0.5)), "code" to padStyleMapOf(utsMapOf("marginBottom" to "30rpx", "height" to "80rpx", "flexDirection" to "row", "display" to "flex", "justifyContent" to "space-between")), "code-left" to padStyleMapOf(utsMapOf("width" to "65%")), "code-right" to padStyleMapOf(utsMapOf("width" to "30%", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "height" to "100%", "backgroundColor" to "#ffffff", "borderRadius" to 5, "fontSize" to "24rpx")), "reset-password" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "marginTop" to "40rpx", "color" to "#666666", "lineHeight" to "40rpx")), "content" to padStyleMapOf(utsMapOf("width" to "60%", "marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto")), "notice" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "marginTop" to "30rpx", "color" to "#333333", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "flexDirection" to "row")), "notice-1" to padStyleMapOf(utsMapOf("color" to "#2CB596", "fontSize" to 12, "marginRight" to 10, "marginLeft" to 10)), "notice-2" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to 12)), "xbody" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "position" to "fixed", "zIndex" to 10002)), "xip" to padStyleMapOf(utsMapOf("!backgroundColor" to "#ffffff", "paddingTop" to "15rpx", "paddingRight" to "15rpx", "paddingBottom" to "15rpx", "paddingLeft" to "15rpx", "fontSize" to "30rpx", "borderRadius" to "10rpx", "!borderWidth" to 1, "!borderStyle" to "solid", "!borderColor" to "#e1e1e1", "height" to "80rpx", "lineHeight" to "80rpx", "marginBottom" to "20rpx")), "btn" to padStyleMapOf(utsMapOf("height" to 40, "lineHeight" to "40px", "color" to "#ffffff", "fontWeight" to "bold", "marginTop" to "20rpx", "backgroundColor" to "#42b983")), "forget-tip" to padStyleMapOf(utsMapOf("textAlign" to "center", "lineHeight" to "120rpx", "fontSize" to "30rpx", "color" to "#999999")), "notice-yes" to padStyleMapOf(utsMapOf("fontSize" to 14, "color" to "#2CB596", "marginTop" to "10rpx", "marginRight" to 0, "marginBottom" to "10rpx", "marginLeft" to 0)))
            }
    }
}
