/*
 * Supplies English labels and validation messages for a registration form as String properties of
 * a UTSJSONObject, each initialised to a default.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class RegisterStrings : UTSJSONObject(){
	var username: String = "Phone number/Email"
	var password: String = "Password"
	var password2: String = "Repeat password"
	var code: String = "Code"
	var register: String = "Register"
	var conform: String = "I have read and agree"
	var xieyi: String = "User agreement"
	var and: String = "and"
	var yinshi: String = "Privacy policy"
	var neddYuedu: String = "Please read and agree to the privacy policy"
	/**
	 * Only the message text lives here; this class does not enforce the length limit it names.
	 */
	var usernameMore3: String = "Account length must be greater than 3"
	var password2x: String = "Passwords do not match"
	var passwordMore6: String = "Password length must be greater than 6"
	var nullCode: String = "Verification code cannot be empty"
	var registerSucess: String = "success"
}
