package uni.UNI828CDE4

import io.dcloud.uts.console
import uts.sdk.modules.pyNotification.startNoticServicex

val GenPagesMyMyInitMethods16_2 = fun(enabled: Boolean) {
    console.log("notificationListenerEnable?????")
    console.log(enabled);
    // A false flag changes nothing here, unlike the pass-through variant.
    if(enabled){
        startNoticServicex();
        setNoticListener(true)
    }
}
