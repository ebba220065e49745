/*
 * Type token that names UTSJSONObject as the target type for JSON parsing.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UploadStParseType : TypeToken<UTSJSONObject>() {
    
}
