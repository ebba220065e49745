/*
 * Builds a GenPagesYhxyYhxy instance bound to the given internal component instance.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance

val GenPagesYhxyYhxyClassFactory = fun(instance: ComponentInternalInstance): GenPagesYhxyYhxy {
    return GenPagesYhxyYhxy(instance)
}
