/*
 * Handles the answer from a modal dialog. On confirm, it opens the system permission screen for
 * the stored permissions and registers AppActivityResultLogger to log the returning activity
 * result. On cancel, it only logs. A result with neither flag set does nothing.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

/**
 * Handles the permission prompt; permissions lists the permissions to show in system settings.
 */
internal class PermissionModalCallback(private val permissions: UTSArray<String>): (ShowModalSuccess) -> Unit {
    override operator fun invoke(res: ShowModalSuccess) {
        if (res.confirm) {
            console.log("用户点击确定")
            console.log(permissions)
            // The !! throws a NullPointerException if getUniActivity() returns null.
            UTSAndroid.gotoSystemPermissionActivity(UTSAndroid.getUniActivity()!!, permissions)
            UTSAndroid.onAppActivityResult(AppActivityResultLogger)
        } else if (res.cancel) {
            console.log("用户点击取消")
        }
    }
}
