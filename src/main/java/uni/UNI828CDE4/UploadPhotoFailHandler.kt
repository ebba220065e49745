package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions

internal object UploadPhotoFailHandler : (UploadFileFail) -> Unit {
    /**
     * Hides the loading indicator so it does not stay up after a failed upload.
     */
    override fun invoke(err: UploadFileFail) {
        console.log("uploadImage fail", err)
        uni_hideLoading()
        // Shows the upload error text in a modal with only a confirm button.
        uni_showModal(ShowModalOptions(content = err.errMsg, showCancel = false))
    }
}
