/*
 * Holds Traditional Chinese strings for creating, listing and deleting reminders, including repeat
 * frequencies, pull-to-refresh states, form validation messages and single-character date and time
 * units.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class TipsText internal constructor() : UTSJSONObject() {
    var addTips: String = "去給對方新增提醒"
    var pinlv: String = "執行頻率"
    var tips: String = "提示"
    /**
     * The embedded \n splits the delete confirmation over two lines, with a trailing space before
     * the break.
     */
    var deleteTips: String = "您確定要删除該提醒嗎？ \n删除之後無法提醒對方"
    var deleteSucess: String = "删除成功"
    var category: String = "分類"
    var year: String = "每年"
    var month: String = "每月"
    var week: String = "每週"
    var day: String = "每日"
    var hour: String = "每小時"
    var timeSelect: String = "時間選擇"
    var refer: String = "繼續下拉執行重繪"
    var referShiFangd: String = "釋放立即重繪"
    var refering: String = "重繪中"
    var addTips2: String = "新增提醒"
    var biaoti: String = "標題"
    var tipCategory: String = "類型"
    var time: String = "時間"
    var cancle: String = "取消"
    var confirm: String = "確認"
    var selectCategory: String = "請選擇類型"
    var nullTitle: String = "標題不得為空"
    var nullCategory: String = "類型不得為空"
    var nullTime: String = "時間不得為空"
    var confirmSucess: String = "提交成功"
    /**
     * Single-character unit words, apart from the every-period frequency words above.
     */
    var month2: String = "月"
    var week2: String = "週"
    var day2: String = "日"
    var hour2: String = "時"
    var minute2: String = "分"
}
