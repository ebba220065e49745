package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions

internal object UploadStFailHandler : (UploadFileFail) -> Unit {
    /**
     * Hides the loading indicator and shows the error in a modal.
     */
    override fun invoke(err: UploadFileFail) {
        console.log("uploadImage fail", err)
        uni_hideLoading()
        // The modal has no cancel button, so it can only be confirmed.
        uni_showModal(ShowModalOptions(content = err.errMsg, showCancel = false))
    }
}
