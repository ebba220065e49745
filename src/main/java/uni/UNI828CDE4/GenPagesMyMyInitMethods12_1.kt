package uni.UNI828CDE4

import io.dcloud.uniapp.vue.VueComponent
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

class GenPagesMyMyInitMethods12_1(private val page: GenPagesMyMy): (ShowModalSuccess) -> Unit {
    override fun invoke(res: ShowModalSuccess) {
        // Only a confirmed modal closes child2; cancel does nothing.
        if (res.confirm) {
            // The cast throws if no component is registered under the "child2" ref.
            val child2 = page.`$refs`["child2"] as VueComponent
            child2.`$callMethod`("show2close", true)
        }
    }
}
