/*
 * Logs the permission outcome, then passes the allAllow flag unchanged to the wrapped callback.
 */
package uni.UNI828CDE4

import io.dcloud.uts.console

internal class LocationStatusCallback(private val fn: (Boolean) -> Unit): (Boolean) -> Unit {
    override operator fun invoke(allAllow: Boolean) {
        console.log("xrequestPermission")
        console.log(allAllow)
        fn(allAllow)
    }
}
