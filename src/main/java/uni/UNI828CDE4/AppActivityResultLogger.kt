/*
 * Logs each activity result it receives: request code, result code, and the intent serialized with
 * JSON.stringify. PermissionModalCallback registers it after opening the system permission screen.
 */
package uni.UNI828CDE4

import android.content.Intent
import io.dcloud.uts.JSON
import io.dcloud.uts.console

internal object AppActivityResultLogger: (Int, Int, Intent?) -> Unit {
    override operator fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        console.log("onAppActivityResult  -  requestCode:$requestCode -resultCode:$resultCode -data:${JSON.stringify(data)}")
    }
}
