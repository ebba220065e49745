/*
 * Holds a numeric status, a JSON data object and a message string, each one required and marked
 * @JsonNotNull.
 */
package uni.UNI828CDE4

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class ResponseStatus(status: Number, data: UTSJSONObject, msg: String) : UTSObject() {
    @JsonNotNull
    var status: Number = status
    @JsonNotNull
    var data: UTSJSONObject = data
    @JsonNotNull
    var msg: String = msg
};
