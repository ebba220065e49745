/*
 * English texts for the login page; enUS lists this object under login, so a key such as
 * login.nullPassword names one of these fields.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class LoginStrings : UTSJSONObject() {
    var username:String = "Phone number/Email"
    var password:String = "Password"
    var handelLogin:String = "Login"
    var handelRegister:String = "Register"
    var handelForget:String = "Forgot password"
    var nullUsername:String = "Account cannot be empty"
    var nullPassword:String = "Password cannot be empty"
}
