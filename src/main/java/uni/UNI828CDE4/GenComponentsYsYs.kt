/*
 * Shows a fixed consent popup while the reactive show flag is true; otherwise it renders only a
 * v-if placeholder comment. show starts as the negation of UTSAndroid.isPrivacyAgree(), so a new
 * instance stays hidden once consent has been stored. Agreeing stores consent through
 * UTSAndroid.setPrivacyAgree(true) and hides the popup. Refusing only hides it, so consent stays
 * unset and a new instance of this component shows the popup again. The two links navigate to the
 * agreement and policy pages without touching show.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * The privacy consent popup: shown until the user agrees to the user agreement and privacy policy.
 */
open class GenComponentsYsYs : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open lateinit var handelAgree: () -> Unit
    open lateinit var handelRefuse: () -> Unit
    open lateinit var accountFw: () -> Unit
    open lateinit var accountYs: () -> Unit
    open var show: Boolean by `$data`
    override fun `$render`(): Any? {
        val _ctx = this
        // isTrue decides between the full popup and a placeholder comment node. The placeholder
        // keeps the node's slot in the tree while nothing is shown.
        return if (isTrue(_ctx.show)) {
            createElementVNode("view", utsMapOf("class" to "ys-box"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "ys-title"), toDisplayString(_ctx.`$t`("my.tips2")), 1),
                createElementVNode("text", utsMapOf("class" to "ys-content"), toDisplayString(_ctx.`$t`("register.neddYuedu")), 1),
                createElementVNode("view", utsMapOf("class" to "ys-links"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ys-link", "onClick" to _ctx.accountFw), toDisplayString(_ctx.`$t`("register.xieyi")), 9),
                    createElementVNode("text", null, toDisplayString(_ctx.`$t`("register.and")), 1),
                    createElementVNode("text", utsMapOf("class" to "ys-link", "onClick" to _ctx.accountYs), toDisplayString(_ctx.`$t`("register.yinshi")), 9)
                )),
                createElementVNode("view", utsMapOf("class" to "ys-footer"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ys-button", "onClick" to _ctx.handelRefuse), toDisplayString(_ctx.`$t`("my.nichengcancel")), 9),
                    createElementVNode("text", utsMapOf("class" to "ys-button", "onClick" to _ctx.handelAgree), toDisplayString(_ctx.`$t`("register.conform")), 9)
                ))
            ))
        } else {
            createCommentVNode("v-if", true)
        }
    }
    override fun data(): Map<String, Any?> {
        // show is read once, when the instance's data is created. Consent stored later does not
        // change show by itself; only the handlers below set it.
        return utsMapOf("show" to !UTSAndroid.isPrivacyAgree())
    }
    override fun `$initMethods`() {
        this.handelAgree = fun() {
            // The stored consent outlives this instance, whereas show affects only this instance.
            // Both are needed so the popup hides now and stays hidden on later screens.
            UTSAndroid.setPrivacyAgree(true)
            this.show = false
        }
        this.handelRefuse = fun() {
            // Refusing stores nothing, so UTSAndroid.isPrivacyAgree() stays as it was.
            this.show = false
        }
        this.accountFw = fun() {
            // navigateTo opens the agreement page while show is left true, so the popup is still
            // there when the user returns.
            navigateTo(NavigateToOptions(url = "/pages/yhxy/yhxy"))
        }
        this.accountYs = fun() {
            navigateTo(NavigateToOptions(url = "/pages/yhys/yhys"))
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // zIndex 10002 is one below the picker box's 10003.
                return utsMapOf("ys-box" to padStyleMapOf(utsMapOf("position" to "fixed", "left" to "10%", "bottom" to "20%", "width" to "80%", "backgroundColor" to "#ffffff", "borderRadius" to "10rpx", "zIndex" to 10002)), "ys-title" to padStyleMapOf(utsMapOf("fontSize" to 16, "fontWeight" to "bold", "textAlign" to "center")), "ys-link" to padStyleMapOf(utsMapOf("color" to "#42b983")), "ys-button" to padStyleMapOf(utsMapOf("flex" to 1, "textAlign" to "center", "color" to "#42b983")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * The popup takes no props; all of its state comes from UTSAndroid and the show flag.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
