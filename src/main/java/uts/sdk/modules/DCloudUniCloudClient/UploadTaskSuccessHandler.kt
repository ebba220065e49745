/*
 * Resolves a finished upload with its temporary path and file ID, or rejects it as an upload
 * failure.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

internal class UploadTaskSuccessHandler(private val reject: ((err: Any?) -> Unit), private val resolve: ((r: UniCloudUploadFileResult) -> Unit), private val filePath: String, private val fileId: Any?) : (res: UploadFileSuccess) -> Unit {
    override fun invoke(res: UploadFileSuccess) {
        // Only status 201 counts as success. Any other code, even 200, is rejected with the
        // response body in the message.
        if (res.statusCode != 201) {
            reject(createUniCloudError(errMsg = "STORAGE_REQUEST_FAIL: " + res.data, errCode = ERROR_CODE["UPLOAD_FAILED"] as String));
        } else {
            resolve(UniCloudUploadFileResult(tempFilePath = filePath, fileID = fileId as String));
        }
    }
}
