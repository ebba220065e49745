package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Holds the zh_CN, en_US and zh_Hant message tables as fields of one JSON object.
 */
class Messages internal constructor() : UTSJSONObject() {
    var zh_CN: UTSJSONObject = zhCN;
    var en_US: UTSJSONObject = enUS;
    var zh_Hant: UTSJSONObject = zhHant;
}
