/*
 * Holds Chinese texts for a message list: an empty-state prompt, a loading label, and a delete
 * confirmation with its success message.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class MessageTexts internal constructor() : UTSJSONObject() {
    var goMessage: String = "去相互留言吧" //去相互留言吧

    var loading: String = "加载中..." //加载中...

    var tips: String = "提示" //提示

    var deleteNoBack: String = "删除之后无法找回" //删除之后无法找回

    var deleteSucess: String = "删除成功" //删除成功

    /**
     * These three fields have the same names and values as fields in DefaultTexts, but changing
     * one class leaves the other unchanged.
     */
    var liuyan: String = "留言板" //留言板

    var noliuyan: String = "暂无留言，让TA给您里留言吧" //暂无留言，让TA给您里留言吧

    var moreliuyan: String = "更多留言" //更多留言

}
