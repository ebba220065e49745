// Stand-in for the app runtime's authorize-setting module (uts.sdk.modules.DCloudUniGetAppAuthorizeSetting).
package uts.sdk.modules.DCloudUniGetAppAuthorizeSetting

open class GetAppAuthorizeSettingResult(
    open var notificationAuthorized: String,
    open var locationAuthorized: String,
    open var microphoneAuthorized: String,
)
