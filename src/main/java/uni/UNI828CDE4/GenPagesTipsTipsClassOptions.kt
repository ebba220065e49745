/*
 * Builds Vue options that register GenPagesTipsTips with type "component" and an empty name,
 * taking inheritAttrs, inject, props, propsNeedCastKeys, emits, components and styles from its
 * static members.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.VueComponentOptions

val GenPagesTipsTipsClassOptions = fun(): VueComponentOptions {
    return VueComponentOptions(
        type = "component",
        name = "",
        inheritAttrs = GenPagesTipsTips.inheritAttrs,
        inject = GenPagesTipsTips.inject,
        props = GenPagesTipsTips.props,
        propsNeedCastKeys = GenPagesTipsTips.propsNeedCastKeys,
        emits = GenPagesTipsTips.emits,
        components = GenPagesTipsTips.components,
        styles = GenPagesTipsTips.styles,
    )
}
