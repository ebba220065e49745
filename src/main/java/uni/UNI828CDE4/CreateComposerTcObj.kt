/*
 * JSON object holding one count twice, as count and as n.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class CreateComposerTcObj(count: Number): UTSJSONObject() {
    public var count: Number = count
    public var n: Number = count
}
