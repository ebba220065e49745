package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.setTabBarItem
import io.dcloud.uniapp.framework.extapi.SetTabBarFail
import io.dcloud.uniapp.framework.extapi.SetTabBarItemOptions

internal object SetTabBarItemsLambda : (String, Number) -> Unit {
    /**
     * Sets the tab bar item text at the given index; failures are only warned.
     */
    override fun invoke(text: String, index: Number) {
        setTabBarItem(SetTabBarItemOptions(index = index, text = text, fail = fun(err: SetTabBarFail) {
            // A failed update leaves the tab bar unchanged and only logs the error message.
            warn(err.errMsg)
        }))
    }
}
