/*
 * Holds Chinese texts for adding a message: a save label, a confirmation dialog's title and body,
 * result toasts and an input placeholder.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class MessageAddTexts internal constructor() : UTSJSONObject() {
    var save: String = "保存" //保存

    var tips: String = "提示" //提示

    var content: String = "保存后无法修改 是否确认保存" //保存后无法修改 是否确认保存

    var saveSucess: String = "保存成功" //保存成功

    var saveNotNull: String = "内容不得为空" //内容不得为空

    var nixiang: String = "你想对他说..." //你想对他说...
}
