/*
 * Logs the array of permission strings it receives and does nothing else.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

internal object PermissionResultLogger: (UTSArray<String>) -> Unit {
    override operator fun invoke(e: UTSArray<String>) {
        console.log(e)
    }
}
