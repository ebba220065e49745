package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Holds one message table per locale key.
 */
class Messages internal constructor() : UTSJSONObject() {
    var zh_CN: UTSJSONObject = default;
    var en_US: UTSJSONObject = default1;
    var zh_Hant: UTSJSONObject = default2;
}
