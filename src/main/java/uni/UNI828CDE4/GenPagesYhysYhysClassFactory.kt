/*
 * Builds a GenPagesYhysYhys instance bound to the given internal component instance.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance

val GenPagesYhysYhysClassFactory = fun(instance: ComponentInternalInstance): GenPagesYhysYhys {
    return GenPagesYhysYhys(instance)
}
