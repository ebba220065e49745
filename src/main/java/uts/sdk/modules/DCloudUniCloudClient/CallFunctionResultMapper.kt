/*
 * Turns a raw cloud-function response into a typed result, or throws a uniCloud error when the
 * response has no data field.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

internal fun callFunctionResultMapper(res: UTSJSONObject): UniCloudCallFunctionResult<UTSJSONObject> {
    // A missing requestId becomes an empty string, so every result and error still carries one.
    val requestId = if (res["requestId"] != null) {
        res["requestId"] as String
    } else {
        ""
    }
    if (res["data"] != null) {
        val data = res["data"] as UTSJSONObject
        if (data["response_data"] != null) {
            // response_data holds a JSON string that is parsed a second time; the !! throws if
            // parsing yields null.
            val result = JSON.parse<UTSJSONObject>(data["response_data"] as String)!!
            return UniCloudCallFunctionResult<UTSJSONObject>(result = result, requestId = requestId)
        }
        // A data object without response_data still succeeds, with an empty result object.
        return UniCloudCallFunctionResult<UTSJSONObject>(result = UTSJSONObject(), requestId = requestId)
    }
    // With no data, message and code each fall back to their SYSTEM_ERROR entries.
    val errMsg = if (res["message"] != null) {
        res["message"] as String
    } else {
        ERROR_MESSAGE["SYSTEM_ERROR"] as String
    }
    val errCode = if (res["code"] != null) {
        res["code"] as String
    } else {
        ERROR_CODE["SYSTEM_ERROR"] as String
    }
    throw createUniCloudError(errMsg, errCode, UTSJSONObject(Map(utsArrayOf(utsArrayOf<Any?>("requestId", requestId)))))
}
