/*
 * Holds English UI labels as mutable String properties on a UTSJSONObject subclass. Each property
 * starts with a default text that a caller may overwrite on any instance.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

class DefaultStrings : UTSJSONObject() {
    var liuyan:String = "Message"
    var noliuyan:String = "null, write one! "
    var moreliuyan:String = "More"
    var zitiao:String = "Note"
    var nozitiao:String = "null, write one!"
    var cancel:String = "Cancel"
    var confirm:String = "Confirm"
    var zitiaoContent:String = "Write a note (within 50 words)..."
    var stshuohua:String = "hold speak"
    var stshuohua2:String = "recording"
    var fasongchenggong:String = "successfully"
}
