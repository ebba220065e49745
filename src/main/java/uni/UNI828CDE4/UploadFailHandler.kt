/*
 * Handles a failed file upload. It logs the error, hides the loading indicator, then shows a modal
 * with the error message and a confirm button only.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions

internal object UploadFailHandler : (UploadFileFail) -> Unit {
    override fun invoke(err: UploadFileFail) {
        console.log("uploadImage fail", err)
        uni_hideLoading()
        uni_showModal(ShowModalOptions(content = err.errMsg, showCancel = false))
    }
}
