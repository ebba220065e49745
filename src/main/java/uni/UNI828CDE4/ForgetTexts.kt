/*
 * Holds the Chinese labels, validation errors and success messages for a password-reset form, each
 * kept in a var that can be reassigned.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ForgetTexts internal constructor() : UTSJSONObject() {
    var username: String = "手机号码/邮箱" //手机号码/邮箱

    var password: String = "密码" //密码

    var code: String = "验证码" //验证码

    var resetPassword: String = "重置密码" //重置密码

    var usernameLess3: String = "账号长度须大于3" //账号长度须大于3

    /**
     * Despite the field name, this text is about password length, not account length.
     */
    var usernameMore6: String = "密码长度须大于6" //密码长度须大于6

    var nullCode: String = "验证码不得为空" //验证码不得为空

    var resetPasswordSucess: String = "密码重置成功" //密码重置成功

    var sendCode: String = "发送验证码" //发送验证码

    var sendSucess: String = "发送成功" //发送成功
}
