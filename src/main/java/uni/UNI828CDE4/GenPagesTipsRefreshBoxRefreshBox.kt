/*
 * Renders a single line of text for a pull-to-refresh header and picks its $t key from three props
 * the parent passes. resetting takes priority; otherwise the pull distance is compared with the
 * threshold. The props are untyped, so the render casts them to Number, with fallbacks of 0 for
 * the distance and 40 for the threshold when a prop is absent.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * The pull-to-refresh header: keep pulling, release to refresh, or refreshing.
 */
open class GenPagesTipsRefreshBoxRefreshBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var pullingDistance: Any? by `$props`
    open var threshold: Any? by `$props`
    open var resetting: Any? by `$props`
    override fun `$render`(): Any? {
        val _ctx = this
        // Example: resetting false, pullingDistance 45 and no threshold gives 45 >= 40, so the
        // release key is shown; a distance of 39 keeps the pull key. An equal distance already
        // counts as released.
        val key = if (isTrue(_ctx.resetting)) "tips.refering" else if (((_ctx.pullingDistance as Number?) ?: 0) >= ((_ctx.threshold as Number?) ?: 40)) "tips.referShiFangd" else "tips.refer"
        return createElementVNode("view", utsMapOf("class" to "refresh-box"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "refresh-box-text"), toDisplayString(_ctx.`$t`(key)), 1)
        ))
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(UTSArray())
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * All three props are declared with empty option maps, so none has a type or default here;
         * the fallbacks exist only in $render.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("pullingDistance" to utsMapOf(), "threshold" to utsMapOf(), "resetting" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
