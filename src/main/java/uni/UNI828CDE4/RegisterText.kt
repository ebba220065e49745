/*
 * Holds labels and validation messages for a registration form: field names, agreement wording and
 * error texts.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Fields are vars, so any default can be overwritten after construction.
 */
class RegisterText internal constructor() : UTSJSONObject() {
    public var username: String = "手機號碼/郵箱"
    public var password: String = "密碼"
    public var password2: String = "重複密碼"
    public var code: String = "驗證碼"
    public var register: String = "注冊"
    public var conform: String = "我已閱讀並同意"
    public var xieyi: String = "使用者協定"
    public var and: String = "和"
    public var yinshi: String = "隱私政策"
    public var neddYuedu: String = "請閱讀和同意隱私政策"
    /**
     * The length rule appears only in this text; nothing here enforces it.
     */
    public var usernameMore3: String = "帳號長度須大於3"
    public var password2x: String = "兩次密碼不一致"
    public var passwordMore6: String = "密碼長度須大於6"
    public var nullCode: String = "驗證碼不得為空"
    public var registerSucess: String = "sucess"
}
