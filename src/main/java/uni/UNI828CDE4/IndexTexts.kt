package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Home screen texts: a binding prompt (title, content, two buttons) and four tab labels.
 */
class IndexTexts internal constructor() : UTSJSONObject() {
    var title: String = "提示" //提示

    var content: String = "您还未绑定对象" //您还未绑定对象

    var confirmText: String = "去绑定" //去绑定

    var cancelText: String = "暂不绑定" //暂不绑定

    var index: String = "首页" //首页

    var message: String = "留言" //留言

    var tips: String = "提醒" //提醒

    var my: String = "我的" //我的
}
