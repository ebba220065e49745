package uni.UNI828CDE4

import io.dcloud.uniapp.appframe.AppConfig

/**
 * Fixed application identity, set once in the constructor. All five values are plain string
 * literals, including the version code.
 */
open class UniAppConfig : AppConfig {
    override var name: String
    override var appid: String
    override var versionName: String
    override var versionCode: String
    override var uniCompilerVersion: String
    constructor() : super() {
        this.name = "灵犀一点"
        this.appid = "__UNI__828CDE4"
        this.versionName = "1.4.3"
        // Kept as a String even though it holds digits, because the property is declared as
        // String.
        this.versionCode = "21122949"
        this.uniCompilerVersion = "4.31"
    }
}
