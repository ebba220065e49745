/*
 * This activity-result callback calls offAppActivityResult(null) first, then tells fn whether
 * notificationListenerEnablex() holds; the codes and data it receives are ignored.
 */
package uni.UNI828CDE4

import android.content.Intent
import io.dcloud.uts.UTSAndroid

class NotificationListenerResult(private val fn: (enabled: Boolean) -> Unit): (Int, Int, Intent?) -> Unit {
  override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
    UTSAndroid.offAppActivityResult(null)
    if(notificationListenerEnablex()){
      this.fn(true)
    }else {
      this.fn(false)
    }
  }
}
