/*
 * Holds the Chinese texts for a login screen: two input hints, three action labels and two
 * empty-input errors.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class LoginTexts internal constructor() : UTSJSONObject() {
    var username: String = "手机号码/邮箱" //手机号码/邮箱

    var password: String = "密码" //密码

    var handelLogin: String = "登陆" //登陆

    var handelRegister: String = "注册" //注册

    var handelForget: String = "忘记密码" //忘记密码

    var nullUsername: String = "账户不得为空" //账户不得为空

    var nullPassword: String = "密码不得为空" //密码不得为空

}
