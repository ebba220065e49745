package uni.UNI828CDE4

import android.content.Intent
import io.dcloud.uts.UTSAndroid

/**
 * Reports whether the listener is enabled after the activity returns; result code and data are
 * ignored.
 */
class NotificationListenerDisableResult(private val fn: (userEnabled: Boolean) -> Unit): (Int, Int, Intent?) -> Unit {
  override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
    // Unregisters first so later activity results do not re-run this callback.
    UTSAndroid.offAppActivityResult(null)
    if(notificationListenerEnablex()){
      this.fn(true)
    }else {
      this.fn(false)
    }
  }
}
