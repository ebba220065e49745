package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

class GenPagesMyMyInitMethods2_1(private val page: GenPagesMyMy): (ShowModalSuccess) -> Unit {
    override fun invoke(res: ShowModalSuccess) {
        // The clear request is only sent after the user confirms the modal.
        if (res.confirm) {
            console.log("用户点击确定")
            // Passes logout as true with an empty data object, and the result goes to the status
            // check.
            request(logout = true, url = "/api/v1/profile/clear/", method = "GET", data = UTSJSONObject(), options = requestOptions(success = GenPagesMyMyInitMethods2_1_1(page)))
        }
    }
}
