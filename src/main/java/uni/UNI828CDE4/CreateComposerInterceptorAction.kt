/*
 * Callable that looks up the tab bar item list for the current locale value in tabBars and passes
 * it to setTabBarItems.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComputedRefImpl
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

class CreateComposerInterceptorAction(private val tabBars: Ref<Map<String, UTSArray<String>>>, private val locale: ComputedRefImpl<String>) : Function0<Unit> {
    override fun invoke() {
        setTabBarItems(tabBars.value[locale.value])
    }
}
