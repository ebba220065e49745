/*
 * Logs a failed image pick, with its error, to the console and does nothing else with it.
 */
package uni.UNI828CDE4

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.IMediaError

internal object ChooseImageFailHandler : (IMediaError) -> Unit {
    override fun invoke(err: IMediaError) {
        console.log("chooseImage fail", err)
    }
}
