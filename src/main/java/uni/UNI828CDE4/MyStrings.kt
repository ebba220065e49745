/*
 * Holds English interface text as mutable String properties on a UTSJSONObject subclass, each with
 * a fixed default value. The no-argument constructor adds no work beyond the superclass
 * constructor, so every new instance starts with these same defaults until a caller reassigns a
 * property. Several properties share identical text, such as the three "Enable" labels and the
 * paired "Modify", "Cancel" and "Confirm" labels, so changing one of them leaves its twins
 * unchanged.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Every property is declared with var, so any holder of an instance can overwrite a label at
 * runtime. Each is a non-null String, so assigning null to one does not compile.
 */
class MyStrings() : UTSJSONObject() {
    var myMessage : String = "My Message"
    var setPassword : String = "Set Password"
    var nicheng : String = "Nickname"
    var clickModify : String = "Modify"
    var bangding : String = "Bind"
    var jianting : String = "Message Listening/phone"
    var jiantingMessage : String = "only reads this APP"
    var haodian : String = "Power Management"
    var yunxingwending : String = "More Stable Operation"
    var bangdingyingjian : String = "Bind Hardware"
    var tips : String = "Reminder Mode"
    var clickModify2 : String = "Modify"
    var langChange : String = "Language Switch"
    var logout : String = "Logout"
    var zhuxiao : String = "Cancel Account"
    var yinshi : String = "Privacy Policy"

    // 蓝牙
    var bleopen : String = "Location Permission Not Enabled"
    var bleopentips : String = "Bluetooth requires location permission, will not upload location information"
    var blegoopen : String = "Enable"

    var weizhinoshouquan : String = "Location Permission Not Authorized"
    /**
     * This text is identical to bleopentips, but the two are separate properties, so editing one
     * does not update the other.
     */
    var bleneedweizhitips : String = "Bluetooth requires location permission, will not upload location information"

    var blenozhichi : String = "Bluetooth Not Supported"
    var nozhichible : String = "Bluetooth Not Supported"

    // 蓝牙已停用
    var blequanxianweikaiqi : String = "Bluetooth Permission Not Enabled"
    var blequanxianweikaiqitip : String = "Smart hardware requires Bluetooth connection"
    var blequanxiankaiqi : String = "Enable"

    // 通知没开启
    var tongzhiquanxianweishouquan : String = "Notification Permission Not Authorized"
    var tongzhiquanxianweikaiqitips : String = "Smart hardware requires notification permission authorization"
    var tongzhiquanxianqikaiqi : String = "Enable"

    var dbyingjian : String = "Bind Hardware"
    var zhinengyingj : String = "Smart Hardware"
    var jiebangyingjian : String = "Unbind Hardware"
    var shebeinoble : String = "Device Does Not Support Bluetooth"
    var shebeinoopen : String = "Device Bluetooth Not Turned On"
    /**
     * This repeats the text of bleopen as a separate property, so both must be edited to keep the
     * wording in step.
     */
    var weizhiweikaiqi : String = "Location Permission Not Enabled"
    var xiaoxitongzhiweidakai : String = "Message Notification Not Turned On"


 /**
  * From here on, each type is inferred from its string literal, so these are String properties
  * just like the explicitly typed ones above.
  */
 var  weizhishouquanweishouquan = "Location Permission Not Authorized"
 var  shouliantips = "Please confirm if the bracelet is nearby/or has power"
 var  tips2 = "Tips"
 var  jiebangzhihouwufashiy = "After unbinding, the hardware will no longer be usable"
 var jiebang= "Unbind"
 var  scan = "Scan/Save Scan"
 var  scancancel = "Cancel"
 var  scanconfirm = "Confirm"
 var  nicheng2 = "Modify Nickname"
 var  nichengcancel = "Cancel"
 var  nichengconfirm = "Confirm"
 var  nichengmodify = "Modify Nickname"
 /**
  * langchange differs from langChange only in letter case. Kotlin treats them as two distinct
  * properties, and here their defaults happen to match.
  */
 var langchange = "Language Switch"
 var  langjianti = "Simplified Chinese"
 var  langfanti = "Traditional Chinese"
 var  langyinwen = "English"
 var  tipschange = "Reminder Mode"
 var  tipschange1 = "Vibration + Light"
 var  tipschange2 = "Light Only"
 var  tipschange3 = "Vibrate only"
 /**
  * The togeter series reuses some text: togeter2 and togeter8 both read "Prompt", and togeter4 and
  * togeter6 both read "Bind object".
  */
 var  togeter1 = "Send to other for binding"
 var  togeter2 ="Prompt"
 var  togeter3 = "Hardware not bound yet, go bind"
 var  togeter4 ="Bind object"
 var  togeter5 ="Show my account"
 var  togeter6 = "Bind object"
 var  togeter7 = "Unbind object"
 var  togeter8 ="Prompt"
 var  togeter9 = "Cannot receive the other party's messages after unbinding"
 var  togeter10 = "Go unbind"
 var  togeter11 = "Unbind successful"
 var  togeter12 = "Already bound, please unbind first"
 var  togeter13 = "bind successful"
 var  tuichutitle = "Logout"
 var  tuichucontent = "Are you sure you want to Logout?"
 var  tuichusucess = "Success"
 var  zhuxiao1 = "Cancel"
 var  zhuxiao2 = "Once the account is canceled, it can no longer be used, and the account information will delete personal data."
 var  zhuxiao3 = "Cancellation successful"
 var lanya1 = "Tip"
 /**
  * The \n\n escapes put a blank line between the two sentences when the text is shown, and the
  * arrow is literal text.
  */
 var   lanya2 = "Disconnected Bluetooth will be detected and reconnected\n\nPower management [Power-saving strategy] -> Complete background behavior [On]"
 var lanya3 = "Go to turn on"
 var  model1 = "Tip"
 var model2 ="Please confirm whether the hardware is supported; if not supported, it cannot sense, please reset."
}
