package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniStorage.RemoveStorageSuccess

class GenPagesMyMyInitMethods6_1_1(private val page: GenPagesMyMy): (RemoveStorageSuccess) -> Unit {
    override fun invoke(success: RemoveStorageSuccess) {
        // The mask blocks taps while the toast shows.
        showToast(ShowToastOptions(title = `$t`(page, "my.tuichusucess"), icon = "success", mask = true))
        // Waits 1000 ms so the toast stays visible before the redirect.
        setTimeout(GenPagesMyMyInitMethods6_1_1_1(page), 1000)
    }
}
