/*
 * Holds Chinese labels and prompts for saving a message, including a warning that saved content
 * cannot be edited.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class MessageAddText internal constructor() : UTSJSONObject() {
    public var save: String = "保存"
    public var tips: String = "提示"
    public var content: String = "保存後無法修改是否確認保存"
    public var saveSucess: String = "保存成功"
    public var saveNotNull: String = "內容不得為空"
    public var nixiang: String = "你想對他說..."
}
