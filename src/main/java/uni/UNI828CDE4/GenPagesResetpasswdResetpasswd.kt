/*
 * Collects a new password from a single input and posts it to the set-password endpoint through
 * the shared request helper, but only after the user confirms a modal. handelInput copies each
 * input event into the reactive password field, and submit reads that same field, so submit sends
 * whatever was last typed. An empty field stops at a toast before any modal opens. A status-200
 * reply shows a success toast and goes back to the previous page; any other reply leaves the page
 * open with the text still in place. All texts come from $t under the resetpasswd prefix.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Sets the account's password after a confirm, then goes back.
 */
open class GenPagesResetpasswdResetpasswd : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Read and written through $data; data() seeds it with an empty string, the value submit
     * checks for.
     */
    open var password: String by `$data`
    /**
     * Assigned in $initMethods; $render hands both lambdas to the input and the button, so they
     * must be set before the first render.
     */
    open lateinit var handelInput: (e: UniInputEvent) -> Unit
    open lateinit var submit: () -> Unit
    /**
     * The input is bound both ways by hand: value shows password, and onInput writes it back
     * through handelInput.
     */
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "title"), toDisplayString(_ctx.`$t`("resetpasswd.password")), 1),
            createElementVNode("input", utsMapOf("class" to "xip", "password" to true, "placeholder" to _ctx.`$t`("resetpasswd.setPassword"), "value" to _ctx.password, "onInput" to _ctx.handelInput), null, 40),
            createElementVNode("text", utsMapOf("class" to "tip"), toDisplayString(_ctx.`$t`("resetpasswd.saveTips")), 1),
            createElementVNode("button", utsMapOf("class" to "btn", "onClick" to _ctx.submit), toDisplayString(_ctx.`$t`("resetpasswd.save")), 9)
        ))
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("password" to "")
    }
    override fun `$initMethods`() {
        this.handelInput = fun(e: UniInputEvent) {
            this.password = e.detail.value
        }
        this.submit = fun() {
            // Only length zero is refused; a password made of spaces passes and is sent exactly as
            // typed.
            if (this.password.length == 0) {
                showToast(ShowToastOptions(title = `$t`("resetpasswd.needPassword"), icon = "none"))
                return
            }
            // Nothing is sent until the modal reports confirm; a cancel leaves the page unchanged.
            showModal(ShowModalOptions(title = `$t`("resetpasswd.tips"), content = `$t`("resetpasswd.confirmPassword"), success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    // With logout true, request adds the stored token, and request itself shows
                    // any non-200 message, so this callback only handles success.
                    request(true, "/api/v1/profile/set_password/", "POST", UTSJSONObject(utsMapOf("password" to this.password)), requestOptions(fun(res1: ResponseStatus) {
                        if (numberEquals(res1.status, 200)) {
                            showToast(ShowToastOptions(title = `$t`("resetpasswd.passwordSucess"), duration = 2000))
                            // Goes back only after status 200, so on an error the user stays here
                            // and can retry.
                            navigateBack(NavigateBackOptions())
                        }
                    }))
                }
            }))
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The page's own classes come first, with GenApp.styles passed as the shared layer
                // beneath them.
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("content" to padStyleMapOf(utsMapOf("padding" to "30rpx")), "xip" to padStyleMapOf(utsMapOf("height" to "80rpx", "borderWidth" to 1, "borderColor" to "#e1e1e1")), "tip" to padStyleMapOf(utsMapOf("fontSize" to 12, "color" to "#919191")), "btn" to padStyleMapOf(utsMapOf("marginTop" to "20rpx", "color" to "#ffffff", "backgroundColor" to "#42b983")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
