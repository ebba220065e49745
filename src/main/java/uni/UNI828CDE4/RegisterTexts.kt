package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Registration screen texts. conform, xieyi, and and yinshi read as one agreement sentence in that
 * order.
 */
class RegisterTexts internal constructor() : UTSJSONObject() {
    var username: String = "手机号码/邮箱" //手机号码/邮箱

    var password: String = "密码" //密码

    /**
     * password2 labels the repeat field, and password2x is the message for a mismatch between the
     * two entries.
     */
    var password2: String = "重复密码" //重复密码

    var code: String = "验证码" //验证码

    var register: String = "注册" //注册

    var conform: String = "我已阅读并同意" //我已阅读并同意

    var xieyi: String = "用户协议" //用户协议

    var and: String = "和" //和

    var yinshi: String = "隐私政策" //隐私政策

    var neddYuedu: String = "请阅读和同意隐私政策" //请阅读和同意隐私政策

    var usernameMore3: String = "账号长度须大于3" //账号长度须大于3

    var password2x: String = "两次密码不一致" //两次密码不一致

    var passwordMore6: String = "密码长度须大于6" //密码长度须大于6

    var nullCode: String = "验证码不得为空" //验证码不得为空

    var registerSucess: String = "成功" //成功
}
