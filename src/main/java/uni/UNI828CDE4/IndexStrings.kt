/*
 * English texts for the home tab; enUS places this object under the index prefix, so a key such as
 * index.tips names one of these fields.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * 主页语言包
 * **/
class IndexStrings : UTSJSONObject() {
    var title:String = "Tips"
    var content:String = "You have not bound an object yet"
    var confirmText:String = "bind"
    var cancelText:String = "Not"
    var index:String = "Home"
    var message:String = "Message"
    var tips:String = "Reminder"
    var my:String = "My"
}
