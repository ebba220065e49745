/*
 * Default Simplified Chinese texts for the reminders screen: the add-reminder form, its frequency
 * choices, the pull-to-refresh states, and the validation and confirmation messages. Each text is
 * a mutable String property on a UTSJSONObject.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class TipsTexts : UTSJSONObject() {
    var addTips :String = "去给对方增加提醒"
    var pinlv :String = "执行频率"
    var tips :String = "提示"
    var deleteTips :String = "您确定要删除该提醒吗?\n删除之后无法提醒对方"
    var deleteSucess :String = "删除成功"
    var category :String = "分类"
    var year :String = "每年"
    var month:String = "每月"
    var week :String = "每周"
    var day:String = "每日"
    var hour :String = "每小时"
    var timeSelect :String = "时间选择"
    var refer :String = "继续下拉执行刷新"
    var referShiFangd :String = "释放立即刷新"
    var refering :String = "刷新中"
    var addTips2 :String = "新增提醒"
    var biaoti :String = "标题"
    var tipCategory :String = "类型"
    var time :String = "时间"
    var cancle :String = "取消"
    var confirm :String = "确认"
    var selectCategory :String = "请选择类型"
    var nullTitle :String = "标题不得为空"
    var nullCategory :String = "类型不得为空"
    var nullTime :String = "时间不得为空"
    var confirmSucess :String = "提交成功"
    /**
     * month2 through minute2 are bare unit characters, unlike the 每… frequency words above. They
     * also add a minute unit that the frequency list does not have.
     */
    var month2 :String = "月"
    var week2 :String = "周"
    var day2 :String = "日"
    var hour2 :String = "时"
    var minute2 :String = "分"
}
