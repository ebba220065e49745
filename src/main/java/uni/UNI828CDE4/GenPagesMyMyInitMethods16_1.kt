package uni.UNI828CDE4

import io.dcloud.uts.console

val GenPagesMyMyInitMethods16_1 = fun(enabled: Boolean) {
    console.log("notificationListenerEnable?????")
    console.log(enabled);
    // Passes the flag straight through, so false also disables the listener.
    setNoticListener(enabled)
}
