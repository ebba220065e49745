/*
 * Wires the app-level lifecycle hooks. On launch it checks permissions, subscribes to push
 * messages when the platform allows it, registers the BLE status broadcast receiver, and redirects
 * to the index or login page depending on whether a token exists. Show and hide each send an
 * online flag of 1 or 0 to the profile endpoint and switch the value passed to setAppState. The
 * receiver registered on launch is the same instance unregistered on exit, and firstBackTime
 * carries the double-press timing between back presses. The companion object supplies the app-wide
 * style maps.
 */
package uni.UNI828CDE4

import android.content.BroadcastReceiver
import android.content.IntentFilter
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.createPushMessage
import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.onPushMessage
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.includes
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.console
import io.dcloud.uts.Date
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPush.CreatePushMessageOptions
import uts.sdk.modules.pyBackground.blueWrite
import uts.sdk.modules.pyBackground.setAppState

/**
 * All behaviour is registered in the constructor, so the hooks exist as soon as the framework
 * builds the app instance.
 */
open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLaunch(fun(_: OnLaunchOptions) {
            console.log("App Launch")
            listenPermission()
            var platform = getSystemInfoSync().platform;
            // Push is subscribed only on iOS, or on Android after privacy consent; otherwise no
            // push listener exists for this launch.
            if (platform == "ios" || (platform == "android" && UTSAndroid.isPrivacyAgree())) {
                onPushMessage(fun(res){
                    console.log("res:")
                    // The casts require the payload to be a JSON object with string title and
                    // content, and a missing title or content throws here. Only uuidx may be
                    // absent.
                    var data = res.data as UTSJSONObject
                    console.log(data)
                    val title = data["title"] as String
                    val content = data["content"] as String
                    val message_uuid = data["uuidx"] as String?
                    val message_uuid_befor = read_value("message_uuid")
                    console.log("message_uuid",  message_uuid)
                    console.log("message_uuid_befor",  message_uuid_befor)
                    // A notification is raised only for a non-empty title whose uuidx differs from
                    // the stored "message_uuid", so a repeated delivery with the stored uuid is
                    // skipped.
                    if(title.length > 0 && message_uuid !=  message_uuid_befor){
                        createPushMessage(CreatePushMessageOptions(sound = "system", title = title, content = content, fail = fun(err){
                            console.log(err);
                        }));
                        // Content containing this keyword also emits profile_refer. In both
                        // branches, service data is sent only while notic_listener is false.
                        if(content.includes("发送")){
                            if(!state.notic_listener) {
                                console.log("profile_refer2")
                                sendServiceData("datax", state.tips)
                            }
                            uni__emit("profile_refer",true)
                        }else{
                            if(!state.notic_listener) {
                                sendServiceData("datax", state.tips)
                            }
                        }
                        update_push()
                        blueWrite(state.tips)
                    }
                });
            }

            // The instance is kept in mBleStatusBroadcastReceiverx so that onExit can unregister
            // exactly what was registered here.
            mBleStatusBroadcastReceiverx = BleStatusBroadcastReceiver.getInstance();
            val intentFilter = IntentFilter("uni.qinhuax.receiver.BleServiceStatus");
            UTSAndroid.getAppContext()!!.registerReceiver(mBleStatusBroadcastReceiverx as BroadcastReceiver, intentFilter);

            var token = get_token()
            // An empty token means no session, so the user is sent to the login page instead of
            // the index.
            if(token.length > 0){
                redirectTo(RedirectToOptions("/pages/index/index"));
            }else{
                redirectTo(RedirectToOptions("/pages/login/login"));
            }
        })
        onAppShow(fun(_: OnShowOptions) {
            console.log("App Show")
            var token = get_token()
            if(token.length > 0){
                val platform = getSystemInfoSync().platform
                // Marks the user online (1) together with the platform; the response is only
                // logged.
                request(true, "/api/v1/profile/update_online/", "GET",UTSJSONObject(
                    Map<String, Any?>(utsArrayOf(
                        utsArrayOf("online", 1),
                        utsArrayOf("platform", platform)
                    ))), requestOptions(
                    success = fun(res) {
                        console.log(res);
                    }
                ));
                blueWrite("qt");
                setAppState(1);
                // The reset_connect_ble message is delayed by 6000 ms and is not cancelled, so it
                // still fires if the app is hidden during that time.
                setTimeout(fun() {
                    sendServiceData("reset_connect_ble","1");
                }, 6000)
            }
            //app在前台
        })
        onHide(fun() {
            console.log("App Hide")
            // app 在后台
            var token = get_token()
            if(token.length > 0){
                val platform = getSystemInfoSync().platform
                request(true, "/api/v1/profile/update_online/", "GET",UTSJSONObject(
                    Map<String, Any?>(utsArrayOf(
                        utsArrayOf("online", 0),
                        utsArrayOf("platform", platform)
                    ))), requestOptions(
                    success = fun(res) {
                        console.log(res);
                    }
                ));

                // On Android with notic_listener set, hiding keeps the same "qt"/1 pair used in
                // the foreground; otherwise it sends "ht" and state 0.
                if(platform == "android" && state.notic_listener){
                    blueWrite("qt");
                    setAppState(1);
                }else{
                    blueWrite("ht");
                    setAppState(0);
                }
            }


        })
        // 最后一个页面按返回键：2秒内再按一次则退出应用
        onLastPageBackPress {
            console.log("App LastPageBackPress");
            // A value of 0 means no pending press. The first press shows the toast, records the
            // time and starts a 2000 ms reset. For example, a press at t followed by one at t+1500
            // gives 1500 < 2000, so the app exits. A second press at t+2500 finds the value
            // already reset to 0 and counts as a new first press.
            if (numberEquals(firstBackTime, 0)) {
                showToast(ShowToastOptions(
                    title = "退出智能硬件无法通讯",
                    position = "bottom",
                ));
                firstBackTime = Date.now();
                // 2秒后重置
                setTimeout(fun(){
                    firstBackTime = 0;
                },2000);
            } else if (Date.now() - firstBackTime < 2000) {
                firstBackTime = Date.now();
                exit(null);
            }
        }
        onExit(fun() {
            console.log("App Exit")
            showToast(ShowToastOptions(
                title = "退出智能硬件无法通讯",
                position = "bottom",
            ));
            unListenPermission()
            // Pairs with the registration in onLaunch, and the !! throws if no app context is
            // available at exit.
            UTSAndroid.getAppContext()!!.unregisterReceiver(mBleStatusBroadcastReceiverx as BroadcastReceiver);
        })
    }
    /**
     * Reads through getApp() rather than storing a copy, so every access sees the current global
     * data.
     */
    open val globalData: GenGlobalData
        get() {
            return getApp().globalData
        }
    companion object {
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Raw style table keyed by class name. The "@FONT-FACE" entry declares the UniIcon
                // font used by the icon classes from a bundled file.
                return utsMapOf("uni-icon" to padStyleMapOf(utsMapOf("fontFamily" to "UniIcon", "fontSize" to 16, "fontStyle" to "normal", "color" to "#ffffff")), "uni-icon2" to padStyleMapOf(utsMapOf("fontFamily" to "UniIcon", "fontSize" to 16, "fontStyle" to "normal")), "uni-icon-big" to padStyleMapOf(utsMapOf("fontSize" to 30)), "circle_rect" to padStyleMapOf(utsMapOf("width" to "14rpx", "height" to "14rpx", "borderRadius" to "10rpx", "borderWidth" to 0, "fontSize" to "28rpx")), "rounded_rect" to padStyleMapOf(utsMapOf("width" to "34rpx", "height" to "14rpx", "borderRadius" to "28rpx", "fontSize" to "28rpx", "marginRight" to "10rpx", "marginLeft" to "10rpx")), "uni-row" to padStyleMapOf(utsMapOf("flexDirection" to "row")), "uni-column" to padStyleMapOf(utsMapOf("flexDirection" to "column")), "@FONT-FACE" to utsMapOf("0" to utsMapOf("fontFamily" to "UniIcon", "src" to "url('/static/fonts/iconfont.ttf')")));
            }
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Normalisation runs again on every read of this getter, because nothing caches
                // the result.
                return normalizeCssStyles(utsArrayOf(styles0));
            }
    }
}
