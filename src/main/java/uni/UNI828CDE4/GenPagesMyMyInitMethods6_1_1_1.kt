package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.framework.extapi.RedirectToOptions

class GenPagesMyMyInitMethods6_1_1_1(private val page: GenPagesMyMy): () -> Unit {
    override fun invoke() {
        // Uses redirectTo, so this page is replaced and back cannot return to it.
        fun action() {
            @Suppress("USELESS_CAST")
            redirectTo(RedirectToOptions(url = "/pages/login/login" as String, complete = GenPagesMyMyInitMethods6_1_1_1_1(page)))
        }
        action()
    }
}
