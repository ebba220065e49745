/*
 * Supplies the app framework with this app's fixed identity strings: the name, the app id, the
 * version name and code, and the compiler version. All of them are set once in the no-argument
 * constructor.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig : AppConfig {
    final override var name: String
    final override var appid: String
    final override var versionName: String
    final override var versionCode: String
    final override var uniCompilerVersion: String
    constructor() : super() {
        this.name = "灵犀一点"
        this.appid = "__UNI__828CDE4"
        this.versionName = "1.4.3"
        this.versionCode = "21122949"
        this.uniCompilerVersion = "4.31"
    }
}
