// Stand-in for the app runtime's system-info module (uts.sdk.modules.DCloudUniGetSystemInfo).
package uts.sdk.modules.DCloudUniGetSystemInfo

open class GetSystemInfoResult(open var platform: String, open var appLanguage: String)
