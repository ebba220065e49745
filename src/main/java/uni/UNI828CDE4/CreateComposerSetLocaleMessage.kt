/*
 * Per-entry callback that puts each locale message into map under its key, overwriting any entry
 * already there.
 */
package uni.UNI828CDE4

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

class CreateComposerSetLocaleMessage(private val map: Map<String, UTSJSONObject>) : Function2<UTSJSONObject, String, Unit> {
    override fun invoke(value: UTSJSONObject, key: String) {
        map.set(key, value)
    }
}
