/*
 * Holds Traditional Chinese strings for setting a new password: field label and placeholder, save
 * button and hint, empty-input error, confirmation dialog and success message.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ResetPasswordText internal constructor() : UTSJSONObject() {
    public var password: String = "設置密碼"
    public var setPassword: String = "請輸入密碼"
    public var save: String = "保存"
    public var saveTips: String = "提示：設置密碼後保存即可生效"
    public var needPassword: String = "密碼不得為空"
    public var tips: String = "提示"
    public var confirmPassword: String = "您確定要修改密碼嗎"
    public var passwordSucess: String = "修改密碼成功"
}
