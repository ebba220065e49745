/*
 * Holds Traditional Chinese strings for the home screen: a prompt dialog's title, body and two
 * buttons, plus four tab labels.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class IndexText internal constructor() : UTSJSONObject() {
    public var title: String = "提示"
    public var content: String = "您還未綁定對象"
    public var confirmText: String = "去綁定"
    public var cancelText: String = "暫不綁定"
    public var index: String = "首頁"
    public var message: String = "留言"
    public var tips: String = "提醒"
    public var my: String = "我的"
}
