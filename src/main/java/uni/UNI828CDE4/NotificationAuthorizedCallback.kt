/*
 * Handles an activity result. It first calls offAppActivityResult(null), then rereads the app's
 * authorization settings. It reports true to the wrapped callback only when notificationAuthorized
 * is "authorized".
 */
package uni.UNI828CDE4

import android.content.Intent
import io.dcloud.uniapp.extapi.getAppAuthorizeSetting
import io.dcloud.uts.UTSAndroid

internal class NotificationAuthorizedCallback(private val fn: (Boolean) -> Unit): (Int, Int, Intent?) -> Unit {
    override operator fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        UTSAndroid.offAppActivityResult(null)
        val notificationAuthorized = getAppAuthorizeSetting().notificationAuthorized
        // Any other value, including null, takes the else branch and reports false.
        if (notificationAuthorized == "authorized") {
            fn(true)
        } else {
            fn(false)
        }
    }
}
