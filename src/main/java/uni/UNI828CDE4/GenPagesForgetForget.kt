/*
 * Renders the password-reset page, then checks and submits its form. The three inputs write into
 * reactive fields (username, password, code), and data() gives those fields their starting values.
 * The render tree reads the fields back and binds handlers that $initMethods assigns to lateinit
 * function properties. The username is also passed to the codeCount child shown beside the code
 * input. On submit, the page checks the field lengths, posts the values as ForgetRequestData and,
 * on a 200 status, shows a success toast and opens the login page. The companion object supplies
 * the styles, component registration and option tables that the framework reads for this page.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

/**
 * Page component whose state lives in the framework's reactive data map. Each delegated property
 * reads and writes the entry of the same name, so the property names must match the keys returned
 * by data().
 */
@Suppress("USELESS_CAST")
open class GenPagesForgetForget : Page {
    open var showPassword: Boolean by `$data`
    open var showClearIcon: Boolean by `$data`
    open var username: String by `$data`
    open var password: String by `$data`
    open var code: String by `$data`
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Rebuilds the whole view tree from the current state. The string array after each node lists
     * the props that can change, so the patcher compares only those on a re-render.
     */
    override fun `$render`(): Any? {
        val _ctx = this
        // Looks up codeCount in the components table registered in the companion object, for the
        // child placed beside the code input.
        val _component_codeCount = resolveComponent("codeCount")
        return createElementVNode("view", utsMapOf("class" to "warp"), utsArrayOf(
            createElementVNode("image", utsMapOf("src" to "/static/bg.png", "mode" to "scaleToFill", "class" to "img")),
            createElementVNode("view", utsMapOf("class" to "xbody"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("forget.username"), "value" to _ctx.username, "onInput" to _ctx.clearInput), null, 40, utsArrayOf(
                            "placeholder",
                            "value",
                            "onInput"
                        )),
                        if (isTrue(_ctx.showClearIcon)) {
                            // The clear icon exists only while showClearIcon is true. Clicking it
                            // runs clearIcon, which empties username.
                            createElementVNode("image", utsMapOf("key" to 0, "class" to "uni-icon", "src" to "/static/icons/clear.png", "onClick" to _ctx.clearIcon), null, 8, utsArrayOf(
                                "onClick"
                            ))
                        } else {
                            // When the icon is hidden, this placeholder node fills its slot, so
                            // the siblings keep the same positions between renders.
                            createCommentVNode("v-if", true)
                        }
                    )),
                    createElementVNode("view", utsMapOf("class" to "input-wrapper xip"), utsArrayOf(
                        createElementVNode("input", utsMapOf("class" to "uni-input", "placeholder" to `$t`("forget.password"), "modelValue" to _ctx.password, "onInput" to fun(`$event`: UniInputEvent){
                            // Copies each keystroke into password. The input's shown value comes
                            // from the same field, so the two stay in step.
                            _ctx.password = `$event`.detail.value
                        }
                        , "password" to _ctx.showPassword), null, 40, utsArrayOf(
                            "placeholder",
                            "modelValue",
                            "onInput",
                            "password"
                        )),
                        createElementVNode("image", utsMapOf("class" to "uni-icon", "src" to (if (!_ctx.showPassword) {
                            "/static/icons/eye-active.png"
                        } else {
                            "/static/icons/eye.png"
                        }), "onClick" to _ctx.changePassword), null, 8, utsArrayOf(
                            "src",
                            "onClick"
                        ))
                    )),
                    createElementVNode("view", utsMapOf("class" to "code"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "code-left"), utsArrayOf(
                            createElementVNode("input", utsMapOf("type" to "number", "class" to "xip", "modelValue" to _ctx.code, "onInput" to fun(`$event`: UniInputEvent){
                                // The code is kept as the raw string from the number input, so
                                // submit checks its character count rather than a numeric value.
                                // For example, "0123" has length 4 and passes.
                                _ctx.code = `$event`.detail.value
                            }
                            , "placeholder" to `$t`("forget.code")), null, 40, utsArrayOf(
                                "modelValue",
                                "onInput",
                                "placeholder"
                            ))
                        )),
                        createElementVNode("view", utsMapOf("class" to "code-right"), utsArrayOf(
                            createVNode(_component_codeCount, utsMapOf("username" to _ctx.username), null, 8, utsArrayOf(
                                "username"
                            ))
                        ))
                    )),
                    createElementVNode("button", utsMapOf("onClick" to _ctx.submit, "class" to "btn"), toDisplayString(`$t`("forget.resetPassword")), 9, utsArrayOf(
                        "onClick"
                    ))
                ))
            ))
        ))
    }
    /**
     * Starting state: the password is masked because showPassword is true, and the clear icon is
     * hidden while username is empty.
     */
    override fun data(): Map<String, Any?> {
        return utsMapOf("showPassword" to true, "showClearIcon" to false, "username" to "", "password" to "", "code" to "")
    }
    /**
     * Fills the handler properties that render reads. Reading a lateinit property before it is
     * assigned throws in Kotlin.
     */
    override fun `$initMethods`() {
        // Handles username input: it stores the text and shows the clear icon only for non-empty
        // text. For example, typing "ab" shows the icon, and deleting back to "" hides it.
        this.clearInput = fun(event: UniInputEvent){
            this.username = event.detail.value
            if (event.detail.value.length > 0) {
                this.showClearIcon = true
            } else {
                this.showClearIcon = false
            }
        }
        // Resets username and hides the icon. The input's value is bound to username, so the field
        // empties on the next render.
        this.clearIcon = fun(){
            this.username = ""
            this.showClearIcon = false
        }
        // Toggles masking, and the eye image follows: eye-active.png shows while the text is
        // visible.
        this.changePassword = fun(){
            this.showPassword = !this.showPassword
        }
        // Checks the fields in order and stops at the first failure with a 3-second toast, so only
        // one message appears. For example, username "ab" with an empty password reports only the
        // username error.
        this.submit = fun(){
            if (this.username.length < 3) {
                return showToast(
                    ShowToastOptions(title = `$t`("forget.usernameLess3"), icon = "none", duration = 3000)
                )
            }
            // The password needs at least 6 characters, so "12345" stops here.
            if (this.password.length < 6) {
                return showToast(
                    ShowToastOptions(title = `$t`("forget.usernameMore6"), icon = "none", duration = 3000)
                )
            }
            // The code needs at least 4 characters before any request is sent.
            if (this.code.length < 4) {
                return showToast(
                    ShowToastOptions(title = `$t`("forget.nullCode"), icon = "none", duration = 3000)
                )
            }
            // Posts a ForgetRequestData built from the current field values, with the response
            // handler wrapped by requestOptions. The body holds the values read at this moment.
            request(false, "/api/v1/forget/", "POST", ForgetRequestData(this), requestOptions(fun(res: ResponseStatus){
                console.log(res)
                console.log("!!!!!!!!!!!!!!!!")
                // Only status 200 leads to feedback. Any other status leaves the callback with no
                // toast and no navigation.
                if (numberEquals(res.status, 200)) {
                    return showToast(
                        ShowToastOptions(title = `$t`("forget.resetPasswordSucess"), icon = "success", duration = 3000, success = fun(_: ShowToastSuccess){
                            // The move to the login page starts from the toast's success callback,
                            // so it happens only when showToast reports success.
                            navigateTo(
                                NavigateToOptions(url = "/pages/login/login")
                            )
                        }
                        )
                    )
                }
            }
            ))
        }
        this.handelCode = fun(){}
    }
    /**
     * Handler slots filled by $initMethods and bound as event handlers in render.
     */
    open lateinit var changePassword: () -> Unit
    open lateinit var clearIcon: () -> Unit
    open lateinit var clearInput: (event: UniInputEvent) -> Unit
    open lateinit var handelCode: () -> Unit
    open lateinit var submit: () -> Unit
    /**
     * Static options the framework reads for this page type.
     */
    companion object {
        /**
         * Recomputed on every read: merges this page's styles0 with the app-wide GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        /**
         * Maps class names to tables of style properties. A node whose class string lists several
         * names, such as "input-wrapper xip", picks up every matching entry.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("input-wrapper" to padStyleMapOf(utsMapOf("display" to "flex", "paddingTop" to 8, "paddingRight" to 13, "paddingBottom" to 8, "paddingLeft" to 13, "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0, "flexDirection" to "row", "flexWrap" to "nowrap", "backgroundColor" to "#ffffff")), "uni-input" to padStyleMapOf(utsMapOf("height" to 28, "fontSize" to 15, "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "flex" to 1, "backgroundColor" to "#ffffff")), "uni-icon" to padStyleMapOf(utsMapOf("width" to 24, "height" to 24)), "uni-input-placeholder-class" to padStyleMapOf(utsMapOf("fontSize" to 10)), "warp" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")), "img" to padStyleMapOf(utsMapOf("position" to "fixed", "width" to "100%", "height" to "100%", "left" to 0, "top" to 0, "zIndex" to 10000, "opacity" to 0.5)), "xbody" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "position" to "fixed", "zIndex" to 10002)), "code" to padStyleMapOf(utsMapOf("marginBottom" to "30rpx", "height" to "80rpx", "flexDirection" to "row", "display" to "flex", "justifyContent" to "space-between")), "code-left" to padStyleMapOf(utsMapOf("width" to "65%")), "code-right" to padStyleMapOf(utsMapOf("width" to "30%", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "height" to "100%", "backgroundColor" to "#ffffff", "borderRadius" to 5, "fontSize" to "24rpx")), "reset-password" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "marginTop" to "40rpx", "color" to "#666666", "lineHeight" to "40rpx")), "xip" to padStyleMapOf(utsMapOf("!backgroundColor" to "#ffffff", "paddingTop" to "15rpx", "paddingRight" to "15rpx", "paddingBottom" to "15rpx", "paddingLeft" to "15rpx", "fontSize" to "30rpx", "borderRadius" to "10rpx", "!borderWidth" to 1, "!borderStyle" to "solid", "!borderColor" to "#e1e1e1", "height" to "80rpx", "lineHeight" to "80rpx", "marginBottom" to "20rpx")), "content" to padStyleMapOf(utsMapOf("width" to "60%", "marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto")), "btn" to padStyleMapOf(utsMapOf("height" to 40, "lineHeight" to "40px", "color" to "#ffffff", "fontWeight" to "bold", "marginTop" to "20rpx", "backgroundColor" to "#42b983")), "forget-tip" to padStyleMapOf(utsMapOf("textAlign" to "center", "lineHeight" to "120rpx", "fontSize" to "30rpx", "color" to "#999999")))
            }
        var inheritAttrs = true
        /**
         * No injections, emits or props are declared, so the page takes no input from a parent.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var inject = utsMapOf<String, Map<String, Any?>>()
        var emits = utsMapOf<String, Any?>()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        /**
         * Registers codeCount so that resolveComponent in render can find it by that name.
         */
        var components = utsMapOf<String, CreateVueComponent>("codeCount" to GenComponentsCodeCountCodeCountClass)
    }
}
