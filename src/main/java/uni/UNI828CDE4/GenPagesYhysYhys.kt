/*
 * Shows the same page as GenPagesYhxyYhxy under a different title key. Only titleKey is
 * overridden, and each companion option points at the parent's companion, so both pages share
 * styles, props and every other setting.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/**
 * The privacy policy: laid out as the user agreement, under its own title.
 */
open class GenPagesYhysYhys : GenPagesYhxyYhxy {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Only the key changes; the render and the body text come from the parent.
     */
    override val titleKey = "register.yinshi"
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return GenPagesYhxyYhxy.styles
            }
        var inheritAttrs = GenPagesYhxyYhxy.inheritAttrs
        var inject: Map<String, Map<String, Any?>> = GenPagesYhxyYhxy.inject
        var emits: Map<String, Any?> = GenPagesYhxyYhxy.emits
        var props: Map<String, Map<String, Any?>> = GenPagesYhxyYhxy.props
        var propsNeedCastKeys: UTSArray<String> = GenPagesYhxyYhxy.propsNeedCastKeys
        var components: Map<String, CreateVueComponent> = GenPagesYhxyYhxy.components
    }
}
