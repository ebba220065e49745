/*
 * Holds Chinese text for a message board, covering loading, empty-board, more-messages and delete
 * prompts.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Only code within this module can construct it.
 */
class MessageText internal constructor() : UTSJSONObject() {
    public var goMessage: String = "去相互留言吧"
    public var loading: String = "加載中… "
    public var tips: String = "提示"
    public var deleteNoBack: String = "删除之後無法找回"
    public var deleteSucess: String = "删除成功"
    public var liuyan: String = "留言板"
    public var noliuyan: String = "暫無留言，讓TA給您裏留言吧"
    public var moreliuyan: String = "更多留言"
}
