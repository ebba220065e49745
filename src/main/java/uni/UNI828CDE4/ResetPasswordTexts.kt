/*
 * Default Simplified Chinese texts for the set-password screen, held as mutable String properties
 * on a UTSJSONObject.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ResetPasswordTexts : UTSJSONObject() {
    var password:String = "设置密码"
    var setPassword:String = "请输入密码"
    var save:String = "保存"
    var saveTips:String = "提示：设置密码后保存即可生效"
    var needPassword:String = "密码不得为空"
    var tips:String = "提示"
    var confirmPassword:String = "您确定要修改密码吗"
    var passwordSucess:String = "修改密码成功"
}
