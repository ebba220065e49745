/*
 * Per-entry callback that stores each tab bar item list in map under its locale key, replacing
 * earlier entries.
 */
package uni.UNI828CDE4

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

class CreateComposerSetTabBar(private val map: Map<String, UTSArray<String>>) : Function2<UTSArray<String>, String, Unit> {
    override fun invoke(value: UTSArray<String>, key: String) {
        map.set(key, value)
    }
}
