/*
 * Copies the username, password and code from a forget page into a UTS JSON object that is sent as
 * the request data.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class ForgetRequestData : UTSJSONObject {
    var username: String
    var password: String
    var code: String
    constructor(forget: GenPagesForgetForget) {
        this.username = forget.username
        this.password = forget.password
        this.code = forget.code
    }
}
