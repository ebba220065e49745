/*
 * Holds one message's title, content and category as non-null strings, and the only constructor
 * sets all three together, so an instance never has one of them left unset.
 */
package uni.UNI828CDE4

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MessageEvent : UTSObject {
    @JsonNotNull
    open lateinit var title: String
    @JsonNotNull
    open lateinit var content: String
    @JsonNotNull
    open lateinit var category: String
    constructor(title: String, content: String, category: String) : super() {
        this.title = title
        this.content = content
        this.category = category
    }
}
