/*
 * Holds the fixed Traditional Chinese interface text for the app's permission prompts, hardware
 * and partner binding dialogs, reminder modes, language choice, logout and account removal in one
 * object. Each entry is a mutable String property with a default value, so one instance carries a
 * full set of labels and any holder can reassign single entries. The class declares no methods;
 * callers read the properties by name.
 */
package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

/**
 * Subclasses UTSJSONObject, so an instance can be passed wherever that type is expected, while
 * these texts stay ordinary Kotlin properties.
 */
class MyText : UTSJSONObject() {
    var myMessage:kotlin.String = "我的留言";
    var setPassword:kotlin.String = "設置密碼";
    var nicheng:kotlin.String = "我的昵稱";
    var clickModify:kotlin.String = "點擊修改";
    var bangding:kotlin.String = "綁定對象";
    var jianting:kotlin.String = "消息監聽/来电提醒";
    var jiantingMessage:kotlin.String = "感應更即時，只讀取本APP";
    var haodian:kotlin.String = "耗電管理";
    var yunxingwending:kotlin.String = "運行更穩定";
    var bangdingyingjian:kotlin.String = "綁定硬體";
    var tips:kotlin.String = "提醒模式";
    /**
     * Holds the same text as clickModify but is a separate property, so changing one leaves the
     * other as it is.
     */
    var clickModify2:kotlin.String = "點擊修改";
    var langChange:kotlin.String = "語言切換";
    var logout:kotlin.String = "退出帳號";
    var zhuxiao:kotlin.String = "註銷帳號";
    var yinshi:kotlin.String = "隱私政策";
    var bleopen:kotlin.String = "位置許可權未開啟";
    var bleopentips:kotlin.String = "藍牙需要位置許可權，不會上傳位置資訊";
    var blegoopen:kotlin.String = "去開啟";
    var weizhinoshouquan:kotlin.String = "位置許可權未授權";
    var bleneedweizhitips:kotlin.String = "藍牙需要位置許可權，不會上傳位置資訊";
    var blenozhichi:kotlin.String = "藍牙不支持";
    var nozhichible:kotlin.String = "不支持藍牙";
    var blequanxianweikaiqi:kotlin.String = "藍牙許可權未開啟";
    var blequanxianweikaiqitip:kotlin.String = "智慧硬體需要藍牙連接";
    var blequanxiankaiqi:kotlin.String = "去開啟";
    var tongzhiquanxianweishouquan:kotlin.String = "通知許可權未授權";
    var tongzhiquanxianweikaiqitips:kotlin.String = "智慧硬體需要通知許可權授權";
    var tongzhiquanxianqikaiqi:kotlin.String = "去開啟";
    var dbyingjian:kotlin.String = "綁定硬體";
    var zhinengyingj:kotlin.String = "智慧硬體";
    var jiebangyingjian:kotlin.String = "解綁硬體";
    var shebeinoble:kotlin.String = "設備不支持藍牙";
    var shebeinoopen:kotlin.String = "設備藍牙未打開";
    /**
     * Repeats the text of bleopen; the two entries are independent values.
     */
    var weizhiweikaiqi:kotlin.String = "位置許可權未開啟";
    var xiaoxitongzhiweidakai:kotlin.String = "消息通知未打開";
    var weizhishouquanweishouquan:kotlin.String = "位置許可權未授權";
    var shouliantips:kotlin.String = "請確認手鏈是否在身邊/或者有電";
    var tips2:kotlin.String = "提示";
    var jiebangzhihouwufashiy:kotlin.String = "解綁之後硬體將無法使用";
    var jiebang:kotlin.String = "解綁";
    var scan:kotlin.String = "掃碼/保存掃碼";
    var scancancel:kotlin.String = "取消";
    var scanconfirm:kotlin.String = "確認";
    var nicheng2:kotlin.String = "修改昵稱";
    var nichengcancel:kotlin.String = "取消";
    var nichengconfirm:kotlin.String = "確認";
    var nichengmodify:kotlin.String = "修改昵稱";
    var langchange:kotlin.String = "語言切換";
    /**
     * The three language labels each show a language's own name, so langyinwen stays in English.
     */
    var langjianti:kotlin.String = "簡體中文";
    var langfanti:kotlin.String = "繁體中文";
    var langyinwen:kotlin.String = "English";
    var tipschange:kotlin.String = "提醒模式";
    /**
     * The three reminder-mode labels below follow tipschange, which is the title above them.
     */
    var tipschange1:kotlin.String = "震動+發光";
    var tipschange2:kotlin.String = "僅發光";
    var tipschange3:kotlin.String = "僅震動";
    /**
     * The togeter entries are numbered only by order; the same text, such as "提示", appears under
     * several numbers.
     */
    var togeter1:kotlin.String = "將帳號發給對方綁定";
    var togeter2:kotlin.String = "提示";
    var togeter3:kotlin.String = "還未綁定硬體，去綁定";
    var togeter4:kotlin.String = "綁定對象";
    var togeter5:kotlin.String = "展示我的帳戶";
    var togeter6:kotlin.String = "綁定對象";
    var togeter7:kotlin.String = "解綁對象";
    var togeter8:kotlin.String = "提示";
    var togeter9:kotlin.String = "解綁之後無法收到對方的資訊";
    var togeter10:kotlin.String = "去解綁";
    var togeter11:kotlin.String = "解綁成功";
    var togeter12:kotlin.String = "已經綁定，請先解綁";
    var togeter13:kotlin.String = "綁定成功";
    var tuichutitle:kotlin.String = "退出";
    /**
     * The value ends with a space after the full-width question mark.
     */
    var tuichucontent:kotlin.String = "您確定要退出嗎？ ";
    var tuichusucess:kotlin.String = "成功";
    var zhuxiao1:kotlin.String = "註銷";
    var zhuxiao2:kotlin.String = "註銷了帳號將無法再使用該帳號，且該帳號資訊將删除個人資訊數據";
    var zhuxiao3:kotlin.String = "註銷成功";
    var lanya1:kotlin.String = "提示";
    /**
     * The two "\n" characters put a blank line between the first sentence and the settings path.
     */
    var lanya2:kotlin.String = "會發現斷開的藍牙，並重連\n\n耗電管理[省電策略]->完全後臺行為[打開]";
    var lanya3:kotlin.String = "去打開";
    var model1:kotlin.String = "提示";
    var model2:kotlin.String = "請確定硬體是否支持，如不支持則無法感應，請重置";
}
