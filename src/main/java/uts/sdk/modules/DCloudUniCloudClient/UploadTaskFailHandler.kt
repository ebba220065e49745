/*
 * Turns an upload failure into a uniCloud error with the UPLOAD_FAILED code, keeps the original
 * message and rejects.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.UploadFileFail

internal class UploadTaskFailHandler(private val reject: ((err: Any?) -> Unit)) : (err: UploadFileFail) -> Unit {
    override fun invoke(err: UploadFileFail) {
        reject(createUniCloudError(errMsg = err.errMsg, errCode = ERROR_CODE["UPLOAD_FAILED"] as String));
    }
}
