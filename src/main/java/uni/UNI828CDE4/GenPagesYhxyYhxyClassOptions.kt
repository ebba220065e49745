/*
 * Builds Vue options that register GenPagesYhxyYhxy with type "page" and an empty name, taking
 * inheritAttrs, inject, props, propsNeedCastKeys, emits, components and styles from its static
 * members.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.VueComponentOptions

val GenPagesYhxyYhxyClassOptions = fun(): VueComponentOptions {
    return VueComponentOptions(
        type = "page",
        name = "",
        inheritAttrs = GenPagesYhxyYhxy.inheritAttrs,
        inject = GenPagesYhxyYhxy.inject,
        props = GenPagesYhxyYhxy.props,
        propsNeedCastKeys = GenPagesYhxyYhxy.propsNeedCastKeys,
        emits = GenPagesYhxyYhxy.emits,
        components = GenPagesYhxyYhxy.components,
        styles = GenPagesYhxyYhxy.styles,
    )
}
