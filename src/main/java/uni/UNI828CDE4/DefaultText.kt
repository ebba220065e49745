package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Traditional Chinese texts for the message board and notes. A trailing space in some values is
 * part of the string.
 */
class DefaultText : UTSJSONObject(){
	var liuyan: String = "留言板"

	var noliuyan: String = "暫無留言，讓TA給您裏留言吧"

	var moreliuyan: String = "更多留言"

	var zitiao: String = "傳紙條"

	var nozitiao: String = "還沒有內容哦，趕緊讓Ta寫一個！ "
	
	var cancel: String = "取消"
	
	var confirm: String = "確認"
	
	var zitiaoContent: String = "寫個小紙條（50字以內）… "
	
	var stshuohua: String = "按住說話"

	var stshuohua2: String = "開始錄音"
	
	var fasongchenggong: String = "成功"
}
