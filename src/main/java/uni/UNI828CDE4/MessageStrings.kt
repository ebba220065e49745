/*
 * Provides English labels for a message list, covering loading, deletion and empty states, as
 * UTSJSONObject String properties with defaults.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class MessageStrings : UTSJSONObject(){
	var loading: String = "Loading..."

	var goMessage: String = "Go leave a message"

	var tips: String = "Tips"

	var deleteNoBack: String = "Cannot be recovered after deletion"
	var deleteSucess: String = "successful"

	var liuyan: String = "Message"

	var noliuyan: String = "null, write one!"
	var moreliuyan: String = "More"
}
