/*
 * Collects English text for reminders: adding and deleting them, choosing a category and time,
 * pull-to-redraw states and form validation. Every entry is a String property of a UTSJSONObject
 * with a default.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class TipsStrings : UTSJSONObject(){
	var addTips: String = "Add a reminder"
	var pinlv: String = "Frequency" // 频率
	var tips: String = "Tips"
	var deleteTips: String = "Are you sure you want to delete this reminder?"
	var deleteSucess: String = "successfully"
	var category: String = "Category" // 类别
	var year: String = "Year"
	var month: String = "Month"
	var week: String = "Week"
	var day: String = "Day"
	var hour: String = "Hour"
	var timeSelect: String = "Time selection" // 时间选择
	/**
	 * This and the next two pull-state texts are separate fields, so each can be replaced on its
	 * own.
	 */
	var refer: String = "Continue to pull down to redraw" // 下拉重新绘制
	var referShiFangd: String = "Release to redraw immediately" // 释放立即重新绘制
	var refering: String = "Redrawing" // 重新绘制中
	var addTips2: String = "Add reminder" // 添加提醒
	var biaoti: String = "Title" // 标题
	var tipCategory: String = "Type" // 类别
	var time: String = "Time" // 时间
	var cancle: String = "Cancel" // 取消
	var confirm: String = "Confirm" // 确认
	var selectCategory: String = "Please select a type" // 请选择类别
	var nullTitle: String = "Title cannot be empty" // 标题不能为空
	var nullCategory: String = "Type cannot be empty" // 类别不能为空
	var nullTime: String = "Time cannot be empty" // 时间不能为空
	var confirmSucess: String = "Submission successful" // 提交成功
	/**
	 * month2 through hour2 repeat the defaults of month, week, day and hour but are independent
	 * fields, so changing one set leaves the other as it was.
	 */
	var month2: String = "Month"
	var week2: String = "Week"
	var day2: String = "Day"
	var hour2: String = "Hour"
	var minute2: String = "Minute"
}
