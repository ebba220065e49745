package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

/**
 * Opens the yhys page on top of the stack, passing no callbacks.
 */
val GenPagesMyMyInitMethods4 = fun() {
    val action = fun() {
        @Suppress("USELESS_CAST")
        navigateTo(NavigateToOptions(url = "/pages/yhys/yhys" as String, fail = null, events = null, success = null, complete = null, animationType = null, animationDuration = null))
    }
    action()
}
