/*
 * A static text page that shows a bold title, looked up through $t from titleKey, above a fixed
 * body text. titleKey is open, so a subclass can show another document with the same layout and
 * styles, as GenPagesYhysYhys does. The page has no data, methods, props or events. Its styles are
 * its own three classes layered over the app's global styles.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * The user agreement: the document's title; its body is a placeholder until the text is published.
 */
open class GenPagesYhxyYhxy : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Read through _ctx in every render, so an overriding subclass value is what appears as the
     * title.
     */
    open val titleKey = "register.xieyi"
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "title"), toDisplayString(_ctx.`$t`(_ctx.titleKey)), 1),
            createElementVNode("text", utsMapOf("class" to "body"), "……")
        ))
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("content" to padStyleMapOf(utsMapOf("padding" to "30rpx")), "title" to padStyleMapOf(utsMapOf("fontSize" to 18, "fontWeight" to "bold")), "body" to padStyleMapOf(utsMapOf("fontSize" to 14)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
