// Stand-in for the app runtime's network module (uts.sdk.modules.DCloudUniNetwork): option and
// result types of request and uploadFile.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSJSONObject

open class RequestOptions(
    open var url: String,
    open var method: String = "GET",
    open var data: Any? = null,
    open var header: UTSJSONObject? = null,
    open var success: ((RequestSuccess) -> Unit)? = null,
    open var fail: ((RequestFail) -> Unit)? = null,
)

/** data is the parsed JSON body, or the text when it is not JSON. */
open class RequestSuccess(open var data: Any?, open var statusCode: Number)

open class RequestFail(errMsg: String) : UniError(errMsg)

open class UploadFileOptions(
    open var url: String,
    open var filePath: String,
    open var name: String = "file",
    open var header: UTSJSONObject? = null,
    open var success: ((UploadFileSuccess) -> Unit)? = null,
    open var fail: ((UploadFileFail) -> Unit)? = null,
)

open class UploadFileSuccess(open var data: String, open var statusCode: Number)

open class UploadFileFail(errMsg: String) : UniError(errMsg)
