/*
 * Holds Traditional Chinese strings for a login form: input labels, login, register and
 * forgot-password actions, and empty-field errors.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class LoginText internal constructor() : UTSJSONObject() {
    public var username: String = "手機號碼/郵箱"
    public var password: String = "密碼"
    public var handelLogin: String = "登入"
    public var handelRegister: String = "注冊"
    public var handelForget: String = "忘記密碼"
    public var nullUsername: String = "帳戶不得為空"
    public var nullPassword: String = "密碼不得為空"
}
