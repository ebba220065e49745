/*
 * Groups English labels and prompts for a save flow as String properties of a UTSJSONObject, each
 * with a replaceable default.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class MessageAddStrings : UTSJSONObject(){
	var nixiang: String = "You want to say to him..."
	
	var save: String = "Save"

	var tips: String = "Tips"

	var content: String = "saved, it cannot be modified. Do you confirm to save?"

	var saveSucess: String = "Successful"

	var saveNotNull: String = "not be empty"
}
