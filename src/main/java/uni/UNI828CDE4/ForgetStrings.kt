/*
 * Holds the English default texts for the password-reset screen as mutable string fields on a
 * UTSJSONObject subclass, so each label or message can be read or replaced by its field name.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ForgetStrings : UTSJSONObject() {
    var username: String = "Phone number/Email"
    var password: String = "Password"
    var code: String = "code"
    var resetPassword: String = "Reset password"
    var usernameLess3:String = "Account length must be greater than 3"
    var usernameMore6:String = "Password length must be greater than 6"
    var nullCode:String = "Verification code cannot be empty"
    var resetPasswordSucess:String = "Password reset successful"
    var sendCode:String = "Send"
    var sendSucess:String = "successfully"
}
