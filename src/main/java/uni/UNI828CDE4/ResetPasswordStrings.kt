/*
 * Holds English text for setting a new password, from the input prompt through confirmation and
 * success, as UTSJSONObject String properties with defaults.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ResetPasswordStrings : UTSJSONObject(){
	var password: String = "Set Password"
	
	var setPassword: String = "Please enter your password"
	
	var save: String = "Save"
	
	var saveTips: String = "Tip: Save to activate after setting the password"
	
	var needPassword: String = "Password cannot be empty"
	
	var tips: String = "Tip"
	
	var confirmPassword: String = "Are you sure you want to change the password?"
	
	var passwordSucess: String = "Password changed successfully"
}
