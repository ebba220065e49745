/*
 * Handles a successful upload. It parses the response body as JSON, takes its data object, hides
 * the loading indicator and shows a one-second success toast. It then passes data's path string to
 * the callback given at construction.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class UploadSuccessHandler(private val fn: (path: String) -> Unit) : (UploadFileSuccess) -> Unit {
    override fun invoke(res: UploadFileSuccess) {
        // These casts run before the toast, so a body whose data is missing or not an object fails
        // here. A path that is not a string fails later, after the toast, and fn is not called.
        val body = JSON.parse<UTSJSONObject>(res.data) as UTSJSONObject
        val data = body["data"] as UTSJSONObject
        console.log("res:", res)
        uni_hideLoading()
        uni_showToast(ShowToastOptions(title = "上传成功", icon = "success", duration = 1000))
        fn(data["path"] as String)
    }
}
