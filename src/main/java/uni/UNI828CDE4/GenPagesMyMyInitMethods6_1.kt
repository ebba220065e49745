package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.removeStorage
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniStorage.RemoveStorageOptions

class GenPagesMyMyInitMethods6_1(private val page: GenPagesMyMy): (ShowModalSuccess) -> Unit {
    override fun invoke(res: ShowModalSuccess) {
        // Removing "profile" starts the chain of toast, delayed redirect and cleanup.
        if (res.confirm) {
            removeStorage(RemoveStorageOptions(key = "profile", success = GenPagesMyMyInitMethods6_1_1(page), fail = null, complete = null))
        } else if (res.cancel) {
            console.log("用户点击取消")
        }
    }
}
