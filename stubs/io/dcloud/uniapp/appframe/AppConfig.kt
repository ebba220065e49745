// Stand-in for the app runtime's app identity type (io.dcloud.uniapp.appframe).
package io.dcloud.uniapp.appframe

abstract class AppConfig {
    abstract var name: String
    abstract var appid: String
    abstract var versionName: String
    abstract var versionCode: String
    abstract var uniCompilerVersion: String
}
