/*
 * Builds Vue options that register GenPagesYhysYhys with type "page" and an empty name, taking
 * inheritAttrs, inject, props, propsNeedCastKeys, emits, components and styles from its static
 * members.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.VueComponentOptions

val GenPagesYhysYhysClassOptions = fun(): VueComponentOptions {
    return VueComponentOptions(
        type = "page",
        name = "",
        inheritAttrs = GenPagesYhysYhys.inheritAttrs,
        inject = GenPagesYhysYhys.inject,
        props = GenPagesYhysYhys.props,
        propsNeedCastKeys = GenPagesYhysYhys.propsNeedCastKeys,
        emits = GenPagesYhysYhys.emits,
        components = GenPagesYhysYhys.components,
        styles = GenPagesYhysYhys.styles,
    )
}
