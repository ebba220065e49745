package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

/**
 * Opens the reset password page with no callbacks or animation overrides.
 */
val GenPagesMyMyInitMethods8 = fun() {
    val action = fun() {
        @Suppress("USELESS_CAST")
        navigateTo(NavigateToOptions(url = "/pages/resetpasswd/resetpasswd" as String, fail = null, events = null, success = null, complete = null, animationType = null, animationDuration = null))
    }
    action()
}
