/*
 * Wraps a cloud function name and its arguments, serialized to a JSON string, as a JSON object
 * payload.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

class CallFunctionData(fn: String, data: UTSJSONObject) : UTSJSONObject() {
    var function_name: String
    var request_data: String

    init {
        this.function_name = fn
        this.request_data = JSON.stringify(data)
    }
}
