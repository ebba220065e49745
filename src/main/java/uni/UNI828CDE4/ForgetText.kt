/*
 * Holds Traditional Chinese labels, validation messages and success notices for a password reset
 * flow in a UTSJSONObject subclass.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * The internal constructor limits creation to this module.
 */
class ForgetText internal constructor() : UTSJSONObject() {
    public var username: String = "手機號碼/郵箱"
    public var password: String = "密碼"
    public var code: String = "驗證碼"
    public var resetPassword: String = "重置密碼"
    public var usernameLess3: String = "帳號長度須大於3"
    public var usernameMore6: String = "密碼長度須大於6"
    public var nullCode: String = "驗證碼不得為空"
    public var resetPasswordSucess: String = "密碼重置成功"
    public var sendCode: String = "返送驗證碼"
    public var sendSucess: String = "發送成功"
}
