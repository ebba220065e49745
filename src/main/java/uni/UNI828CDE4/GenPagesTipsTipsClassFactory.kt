/*
 * Builds a GenPagesTipsTips instance bound to the given internal component instance.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance

val GenPagesTipsTipsClassFactory = fun(instance: ComponentInternalInstance): GenPagesTipsTips {
    return GenPagesTipsTips(instance)
}
