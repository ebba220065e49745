/*
 * Per-entry callback that copies locale messages into map, blending message into the entry for the
 * matching locale.
 */
package uni.UNI828CDE4

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

class CreateComposerMergeLocaleMessage(private val locale: String, private val map: Map<String, UTSJSONObject>, private val message: UTSJSONObject) : Function2<UTSJSONObject, String, Unit> {
    override fun invoke(value: UTSJSONObject, key: String) {
        if (key == locale) {
            // The copy is built in a new object so value is not modified, and message's fields
            // override value's on shared keys.
            map.set(key, UTSJSONObject.assign(UTSJSONObject(), value, message))
        } else {
            map.set(key, value)
        }
    }
}
