/*
 * When invoked, reads permissionBle() and logs it. It passes true to the wrapped callback only
 * when that status equals 0 under numberEquals; any other status gives false.
 */
package uni.UNI828CDE4

import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.pyBackground.permissionBle

internal class BleStatusCallback(private val fn: (Boolean) -> Unit): () -> Unit {
    override operator fun invoke() {
        val status = permissionBle()
        console.log("debug????????????????????", status)
        if (numberEquals(status, 0)) {
            fn(true)
        } else {
            fn(false)
        }
    }
}
