/*
 * Holds default Chinese texts for message-board, note-passing and hold-to-talk recording prompts,
 * each as a mutable String field.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * The constructor is internal, so only code in this module creates instances, and each field
 * starts at its literal value.
 */
class DefaultTexts internal constructor() : UTSJSONObject() {
    var liuyan: String = "留言板" //留言板

    var noliuyan: String = "暂无留言，让TA给您里留言吧" //暂无留言，让TA给您里留言吧

    var moreliuyan: String = "更多留言" //更多留言

    var zitiao: String = "传纸条" //传纸条

    var nozitiao: String = "还没有内容哦，赶紧让Ta写一个！" //还没有内容哦，赶紧让Ta写一个！

    var cancel: String = "取消" //取消

    var confirm: String = "确认" //确认

    var zitiaoContent: String = "写个小纸条（50字以内）..." //写个小纸条（50字以内）...

    var stshuohua: String = "按住说话" //按住说话

    var stshuohua2: String = "开始录音" //开始录音

    var fasongchenggong: String = "成功" //成功
}
