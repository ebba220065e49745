package uni.UNI828CDE4

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uts.numberEquals
import io.dcloud.uts.console
import uts.sdk.modules.pyBackground.disconnect
import uts.sdk.modules.pyBackground.stopServicex

class GenPagesMyMyInitMethods6_1_1_1_1(private val page: GenPagesMyMy): (AsyncApiResult) -> Unit {
    override fun invoke(result: AsyncApiResult) {
        // Runs after the login redirect completes, wiping profile, bluetooth and token locally.
        delete_value("profile")
        save_value("bluetooth", "")
        save_value("token", "")
        console.log("解绑")
        // Sends reset before the disconnect and stop steps that follow.
        sendServiceData("reset", "0")
        // disconnect is called only when bindingStatus equals 1.
        if (numberEquals(page.bindingStatus, 1)) {
            disconnect()
        }
        stopServicex()
    }
}
