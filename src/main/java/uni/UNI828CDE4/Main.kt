/*
 * Holds the app-wide pieces that pages share. These are a reactive state store with one setter per
 * field, storage helpers that also mirror strings to the background service, and a request wrapper
 * for the app's server. It also has upload and image helpers, permission checks that reduce to a
 * single notice, the $t lookup and the component registrations. main must run first, because it
 * creates state and $locale, which the setters and $t read, then registers components and pages
 * and launches the app. Login status passes through storage: get_token reads the stored profile,
 * load_init copies it into state and the background service, and goto_login clears it.
 */
package uni.UNI828CDE4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getAppAuthorizeSetting
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.setTabBarItem
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetTabBarFail
import io.dcloud.uniapp.framework.extapi.SetTabBarItemOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.registerGlobalComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.PreviewImageOptions
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.pyBackground.getLocalData
import uts.sdk.modules.pyBackground.permissionBle
import uts.sdk.modules.pyBackground.requestBle
import uts.sdk.modules.pyBackground.savePerValuex
import uts.sdk.modules.pyBackground.startServicex
import uts.sdk.modules.pyNotification.NoticService
import uts.sdk.modules.uniRegisterRequestPermissionTips.RequestPermissionListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.createRequestPermissionListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.setRequestPermissionTips

// ---- store

lateinit var state: State

/**
 * Every field starts empty or zero except tips c1, lang l1 and bindingStatus -1. reactive wraps
 * the object, so renders that read state update when a setter writes to it.
 */
fun newState(): State {
    return reactive(State(profile = UTSJSONObject(), account = Profile(0, "", "", "", "", "", 0, "", "", "", ""), messageAddData = UTSArray(), tips = "c1", lang = "l1",
        name = "", username = "", togeter = "", togeterCategory = "", binding = "", bindingStatus = -1, system = "", version = 0, push_clientid = "",
        isSupportBle = 0, notificationAuthorized = "", locationAuthorized = "", tabViewHeight = 0, bleNotice = ""))
}

fun setProfile(value: UTSJSONObject) {
    state.profile = value
}

fun setAccountJson(value: UTSJSONObject) {
    // Each key is cast without a check, so the JSON must hold all eleven keys with these types, or
    // the cast throws before state changes.
    val account = Profile(
        id = value["id"] as Number,
        code = value["code"] as String,
        token = value["token"] as String,
        username = value["username"] as String,
        color = value["color"] as String,
        is_password = value["is_password"] as Number,
        cid = value["cid"] as String,
        model_name = value["model_name"] as String,
        lang_name = value["lang_name"] as String,
        name = value["name"] as String,
        tips = value["tips"] as String
    )
    // The account is replaced as one object rather than updated field by field.
    state.account = account
}

fun setTips(tips: String) {
    state.tips = tips
}

fun setLang(lang: String) {
    state.lang = lang
}

fun setName(name: String) {
    state.name = name
}

fun setUserName(username: String) {
    // 设置用户名称
    state.username = username
}

fun setTogeter(togeter: String) {
    state.togeter = togeter
}

fun setTogeterCategory(category: String) {
    state.togeterCategory = category
}

fun setBinding(binding: String) {
    state.binding = binding
}

/**
 * Receives -1, 0 or 1 from BleStatusBroadcastReceiver; -1 is also the starting value from
 * newState.
 */
fun setBindingStatus(status: Number) {
    state.bindingStatus = status
}

fun setBleNotice(notice: String) {
    state.bleNotice = notice
}

fun setNoticListener(listener: Boolean) {
    state.notic_listener = listener
}

fun setPushClientid(clientid: String) {
    state.push_clientid = clientid
}

fun setTabViewHeight(height: Number) {
    state.tabViewHeight = height
}

fun setSystem(system: String) {
    state.system = system
}

fun setVersion(version: Number) {
    state.version = version
}

// Each status setter re-checks permissions after storing, so that check sees the new value.

fun setGpsStatus(status: Boolean) {
    state.gps_status = status
    checkAllRquestPermission()
}

fun setLocationAuthorized(status: String) {
    state.locationAuthorized = status
    checkAllRquestPermission()
}

fun setNotificationAuthorized(status: String) {
    state.notificationAuthorized = status
    checkAllRquestPermission()
}

fun setSupportBle(status: Number) {
    state.isSupportBle = status
    checkAllRquestPermission()
}

// ---- app shell

open class GenGlobalData : UTSObject()

/**
 * vm is null in the instance built before launch; main replaces it with one holding AppRuntime.app
 * afterwards.
 */
open class GenUniApp(open val vm: ComponentInternalInstance?) {
    open val globalData: GenGlobalData = GenGlobalData()
}

/**
 * getApp returns whatever main assigned last, so a call made during launch sees the instance with
 * a null vm.
 */
private var uniApp: GenUniApp = GenUniApp(null)

fun getApp(): GenUniApp {
    return uniApp
}

/**
 * Reset to 0 by main on each start.
 */
var firstBackTime: Number = 0

var mBleStatusBroadcastReceiverx: BleStatusBroadcastReceiver? = null

/**
 * Takes the bracelet service's status broadcasts: "-1", "0", "1" are the link state, and
 * "profile_refer" asks the open pages to reload.
 */
class BleStatusBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private var instance: BleStatusBroadcastReceiver? = null
        /**
         * Creates the receiver on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): BleStatusBroadcastReceiver? {
            if (instance == null) {
                instance = BleStatusBroadcastReceiver()
            }
            return instance
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a status extra is ignored entirely.
        val status = intent.getStringExtra("status") ?: return
        console.log("BleServiceStatus", status, intent.getStringExtra("name"))
        // profile_refer is relayed as a global uni event, and it never touches bindingStatus.
        if (status == "profile_refer") {
            uni__emit("profile_refer", true)
        } else {
            // Every other status is parsed with toInt and stored as the binding status; for
            // example, "1" becomes 1.
            setBindingStatus(status.toInt())
        }
    }
}

// ---- storage

/**
 * Strings also go to the preferences that the bracelet service reads.
 */
fun save_value(key: String, value: Any?) {
    // The full value, including objects such as the profile, goes to uni storage.
    uni_setStorageSync(key, value)
    if (value is String) {
        savePerValuex(key, value)
    }
}

/**
 * Reads through getLocalData rather than getStorageSync, so it matches the string side of
 * save_value; main and load_init treat an empty result as unset.
 */
fun read_value(key: String): String {
    return getLocalData(key)
}

/**
 * Removes the key from uni storage only; no matching removal is made on the preference side.
 */
fun delete_value(key: String) {
    uni_removeStorageSync(key)
}

/**
 * The token lives inside the stored profile object; a missing profile, a non-object value or a
 * missing token all give an empty string.
 */
fun get_token(): String {
    val profile = uni_getStorageSync("profile") as? UTSJSONObject
    return (profile?.get("token") as? String) ?: ""
}

/**
 * Computed on every read, so it follows login and logout. JvmName is needed because the default
 * getter name for _token would be get_token, which clashes with the function above on the JVM.
 */
val _token: String
    @JvmName("currentToken")
    get() = get_token()

// ---- network

fun baseUrl(): String {
    // The server root comes from the api.base system property when that is set, otherwise from a
    // fixed local address. Every request and upload prefixes it, and main and load_init also hand
    // it to the background service.
    return System.getProperty("api.base") ?: "http://127.0.0.1:8848"
}

/**
 * Both callbacks are optional; request calls success for every reply it receives, whatever the
 * status, and calls fail only when the call itself fails.
 */
open class requestOptions(open var success: ((res: ResponseStatus) -> Unit)? = null, open var fail: ((err: RequestFail) -> Unit)? = null)

/**
 * Calls the app's server. With logout set the call carries the token, and an expired token leads
 * back to login; any other error shows the server's message. success gets every reply.
 */
fun request(logout: Boolean, url: String, method: String, data: Any, options: requestOptions) {
    /**
     * The header stays empty unless logout is true; logout marks the calls that carry the token
     * and may end at the login redirect.
     */
    val header = UTSJSONObject()
    if (logout) {
        header["AUTHORIZATION"] = get_token()
    }
    uni_request(RequestOptions(url = baseUrl() + url, method = method, data = data, header = header, success = fun(res: RequestSuccess) {
        // A body that is not a JSON object counts as empty, so status falls back to the HTTP code
        // and data and msg to empty values. Example: a 500 reply with a plain text body gives
        // status 500 and an empty msg.
        val body = (res.data as? UTSJSONObject) ?: UTSJSONObject()
        val result = ResponseStatus((body["status"] as? Number) ?: res.statusCode, (body["data"] as? UTSJSONObject) ?: UTSJSONObject(), (body["msg"] as? String) ?: "")
        if (!numberEquals(result.status, 200)) {
            // Only token-carrying calls treat 401 specially, with the modal whose handler leads to
            // login; every other non-200 status shows the message with a handler that ignores it.
            if (logout && numberEquals(result.status, 401)) {
                showModal(ShowModalOptions(title = "提示", content = result.msg, showCancel = false, success = RequestModalLogin))
            } else {
                showModal(ShowModalOptions(title = "提示", content = result.msg, showCancel = false, success = RequestModalIgnore))
            }
        }
        // success still runs after an error modal, so callers must check status themselves, as the
        // pages do by comparing with 200.
        options.success?.invoke(result)
    }, fail = fun(err: RequestFail) {
        // Transport failures are logged and passed on; no modal is shown for them here.
        console.log(err)
        options.fail?.invoke(err)
    }))
}

/**
 * Removing the profile empties get_token, and the mirrored token is blanked for the service.
 * redirectTo then replaces the current page, so going back does not return to it.
 */
fun goto_login() {
    delete_value("profile")
    save_value("token", "")
    redirectTo(RedirectToOptions("/pages/login/login"))
}

fun update_push() {
    request(true, "/api/v1/profile/update_push/", "GET", UTSJSONObject(), requestOptions(success = UpdatePushResult))
}

/**
 * Each call carries one key and value in a broadcast with a fixed action, which the background
 * service receives.
 */
fun sendServiceData(key: String, value: String) {
    val intent = Intent("uni.qinhuax.receiver.BleServiceData")
    intent.putExtra(key, value)
    UTSAndroid.getAppContext()!!.sendBroadcast(intent)
}

/**
 * Tells the partner's phone, and keeps the notice in the pair's history.
 */
fun send_target_msg(msg: MessageEvent) {
    // The log runs first. The two requests are then started one after the other without waiting,
    // so they may complete in either order, and both report to the same handlers.
    SendTargetMsgLog(msg)
    request(true, "/api/v1/profile/pushx/", "POST", msg, requestOptions(success = SendMsgSuccess, fail = SendMsgFailure))
    request(true, "/api/v1/profile/push_history/", "POST", msg, requestOptions(success = SendMsgSuccess, fail = SendMsgFailure))
}

fun send_ble_name(name: String, mac: String) {
    // name and mac travel as the data of a GET request carrying the token.
    request(true, "/api/v1/profile/ble_name/", "GET", UTSJSONObject(utsMapOf("name" to name, "mac" to mac)), requestOptions(success = SendBleNameResult))
}

fun uploadTo(url: String, filePath: String, fn: (path: String) -> Unit, fail: (err: UploadFileFail) -> Unit) {
    // Unlike request, uploadTo always carries the token, and the file is sent under the field name
    // file.
    uni_showLoading(ShowLoadingOptions(title = "上传中..."))
    val header = UTSJSONObject()
    header["AUTHORIZATION"] = get_token()
    // The success handler is built around fn, which receives a path; fail is whatever handler the
    // caller passed.
    uni_uploadFile(UploadFileOptions(url = baseUrl() + url, filePath = filePath, name = "file", header = header, success = UploadSuccessHandler(fn), fail = fail))
}

/**
 * Picks a photo and uploads it as the small photo the partner sees.
 */
fun upload(fn: (path: String) -> Unit) {
    // count 1 allows a single selection, so index 0 is the chosen image.
    uni_chooseImage(ChooseImageOptions(count = 1, success = fun(res: ChooseImageSuccess) {
        uploadTo("/api/v1/photo/upload/", res.tempFilePaths[0], fn, UploadFailHandler)
    }, fail = ChooseImageFailHandler))
}

/**
 * Uploads a file already on the device to a second endpoint, with the same failure handler as
 * upload.
 */
fun uploadSt(path: String, fn: (path: String) -> Unit) {
    uploadTo("/api/v1/st/upload/", path, fn, UploadFailHandler)
}

fun handelPreviewImageCustom(src: String) {
    // A single image is previewed, and it is also marked as the current item.
    uni_previewImage(PreviewImageOptions(urls = utsArrayOf(src), current = src))
}

// ---- permissions

val permissionTips: UTSJSONObject = UTSJSONObject(utsMapOf(
    "BLUETOOTH_SCAN" to "用于查找附近的智能手链",
    "BLUETOOTH_CONNECT" to "用于连接智能手链",
    "ACCESS_FINE_LOCATION" to "用于扫描附近的蓝牙设备",
    "POST_NOTIFICATIONS" to "用于接收对方的提醒",
    "RECORD_AUDIO" to "用于录制语音字条"
))

/**
 * Uses the same short permission names as permissionTips, without the android.permission prefix.
 */
val permissionJump: UTSJSONObject = UTSJSONObject(utsMapOf(
    "BLUETOOTH_SCAN" to "[附近设备]",
    "BLUETOOTH_CONNECT" to "[附近设备]",
    "ACCESS_FINE_LOCATION" to "[位置信息]",
    "POST_NOTIFICATIONS" to "[通知]",
    "RECORD_AUDIO" to "[麦克风]"
))

/**
 * Held so unListenPermission can stop the listener that listenPermission created.
 */
private var permissionListener: RequestPermissionListener? = null

fun listenPermission() {
    val tips = UTSJSONObject()
    for (name in permissionTips) {
        // Each short name is prefixed to form the full permission name; for example,
        // BLUETOOTH_SCAN becomes android.permission.BLUETOOTH_SCAN.
        tips["android.permission." + name] = permissionTips[name]
    }
    setRequestPermissionTips(tips)
    val listener = createRequestPermissionListener()
    // Request and confirm events only go to the logger; the complete event goes to
    // ListenPermissionResult.
    listener.onRequest(PermissionResultLogger)
    listener.onConfirm(PermissionResultLogger)
    listener.onComplete(ListenPermissionResult)
    permissionListener = listener
}

fun unListenPermission() {
    // Does nothing when no listener is held, and clears the reference so a second call also does
    // nothing.
    permissionListener?.stop()
    permissionListener = null
}

/**
 * Reads the Bluetooth, location, GPS and notification status into state (each setter re-checks).
 */
fun handelPermission() {
    // Each setter re-runs the check, so the notice is recomputed four times in a row, and only the
    // last pass sees all four new values.
    setSupportBle(permissionBle())
    val setting = getAppAuthorizeSetting()
    setLocationAuthorized(setting.locationAuthorized)
    setNotificationAuthorized(setting.notificationAuthorized)
    // GPS is read from LocationManager.isLocationEnabled, separately from the app's authorize
    // settings.
    val location = UTSAndroid.getAppContext()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    setGpsStatus(location.isLocationEnabled)
}

/**
 * Sums up the stored statuses as the notice the my tab shows; once all is ready the bracelet
 * service is asked to reconnect.
 */
fun checkAllRquestPermission() {
    // An empty notice means nothing is blocking.
    var notice = ""
    // Checks run in priority order and only the first failing one becomes the notice: Bluetooth
    // support 1 or 2 first, then GPS off, then denied location, then denied notifications.
    // Example: GPS off with notifications denied gives my.bleopen alone.
    if (numberEquals(state.isSupportBle, 1)) {
        notice = "my.blenozhichi"
    } else if (numberEquals(state.isSupportBle, 2)) {
        notice = "my.blequanxianweikaiqi"
    } else if (!state.gps_status) {
        notice = "my.bleopen"
    } else if (state.locationAuthorized == "denied") {
        notice = "my.weizhinoshouquan"
    } else if (state.notificationAuthorized == "denied") {
        notice = "my.tongzhiquanxianweishouquan"
    }
    // An unchanged notice does nothing. The reconnect is therefore sent only on the change to an
    // empty notice, and only while a token is stored.
    if (notice != state.bleNotice) {
        setBleNotice(notice)
        if (notice == "" && _token.length > 0) {
            sendServiceData("reset_connect_ble", "1")
        }
    }
}

/**
 * After login: the account into state, the token and bound bracelet to the bracelet service, and
 * the service started.
 */
fun load_init() {
    // Returns early when no profile object is stored, leaving state and the service untouched.
    val profile = uni_getStorageSync("profile") as? UTSJSONObject ?: return
    setAccountJson(profile)
    // The profile must hold username, name and tips as strings, besides the keys that
    // setAccountJson casts.
    setUserName(profile["username"] as String)
    setName(profile["name"] as String)
    setTips(profile["tips"] as String)
    // The service receives tips, token and server root before it is started.
    savePerValuex("tips", state.tips)
    savePerValuex("token", get_token())
    savePerValuex("baseUrl", baseUrl())
    // A permissionBle result of 2, the same value checkAllRquestPermission maps to its second
    // Bluetooth notice, leads to requestBle before the service starts.
    if (numberEquals(permissionBle(), 2)) {
        requestBle()
    }
    startServicex()
    // A stored bluetooth value is sent to the service as uuid only after the service has been
    // started.
    val bluetooth = read_value("bluetooth")
    if (bluetooth.length > 0) {
        sendServiceData("uuid", bluetooth)
    }
}

/**
 * Opens the system's battery settings for this app.
 */
fun goPower() {
    val activity = UTSAndroid.getUniActivity()!!
    // The package URI names this app, so the request concerns its own battery exemption.
    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
    activity.startActivity(intent)
}

fun notificationListenerEnablex(): Boolean {
    val ctx = UTSAndroid.getAppContext()!!
    // The system setting lists enabled listeners as flattened component names. A missing setting
    // counts as none, and the check is a substring match on NoticService's flattened name.
    val enabled = Settings.Secure.getString(ctx.contentResolver, "enabled_notification_listeners") ?: ""
    return enabled.contains(ComponentName(ctx, NoticService::class.java).flattenToString())
}

/**
 * Opens the notification-access settings; coming back reports whether the listener is on.
 */
fun notificationListenerEnable(fn: (enabled: Boolean) -> Unit) {
    // The result callback is registered before the settings screen starts, so it is in place when
    // the user comes back.
    UTSAndroid.onAppActivityResult(NotificationListenerResult(fn))
    UTSAndroid.getUniActivity()!!.startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 16)
}

fun notificationListenerDisable(fn: (enabled: Boolean) -> Unit) {
    UTSAndroid.onAppActivityResult(NotificationListenerResult(fn))
    UTSAndroid.getUniActivity()!!.startActivityForResult(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 16)
}

/**
 * Opens the app's notification settings; coming back reports whether notifications are allowed.
 */
fun notificationAuthorize(fn: (enabled: Boolean) -> Unit) {
    UTSAndroid.onAppActivityResult(NotificationAuthorizedCallback(fn))
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    // EXTRA_APP_PACKAGE names this app, so the screen opens on its own notification settings.
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, UTSAndroid.getAppContext()!!.packageName)
    UTSAndroid.getUniActivity()!!.startActivityForResult(intent, 17)
}

/**
 * Returns the modal success handler built around the permissions that still need requesting.
 */
fun listenPermissionDenied(needRequestPermission: UTSArray<String>): (ShowModalSuccess) -> Unit {
    return PermissionModalCallback(needRequestPermission)
}

// ---- i18n

/** The app draws its own tab bar, whose texts come from $t. */
typealias TabBarItem = String

class Availabilities(val dateTimeFormat: Boolean, val numberFormat: Boolean)

/**
 * Both flags are false, so neither date-time nor number formatting is reported as available.
 */
val availabilities = Availabilities(dateTimeFormat = false, numberFormat = false)

fun warn(msg: String) {
    console.log("[i18n] " + msg)
}

/**
 * Sets each tab bar item's text by its index; failures are only warned.
 */
fun setTabBarItems(items: UTSArray<String>?) {
    // A null list is ignored; each text goes to the tab at its position in the list, so the list
    // order must match the tab order.
    items?.forEach(fun(text: String, index: Number) {
        setTabBarItem(SetTabBarItemOptions(index = index, text = text, fail = fun(err: SetTabBarFail) {
            warn(err.errMsg)
        }))
    })
}

/**
 * Each catalog maps the same ten prefixes to one text object per page, which is the shape $t
 * reads: prefix first, then field.
 */
val zhCN: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexTexts(), "login" to LoginTexts(), "forget" to ForgetTexts(), "register" to RegisterTexts(),
    "default" to DefaultTexts(), "message" to MessageTexts(), "message_add" to MessageAddTexts(), "my" to MyTexts(), "tips" to TipsTexts(), "resetpasswd" to ResetPasswordTexts()))
val enUS: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexStrings(), "login" to LoginStrings(), "forget" to ForgetStrings(), "register" to RegisterStrings(),
    "default" to DefaultStrings(), "message" to MessageStrings(), "message_add" to MessageAddStrings(), "my" to MyStrings(), "tips" to TipsStrings(), "resetpasswd" to ResetPasswordStrings()))
val zhHant: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexText(), "login" to LoginText(), "forget" to ForgetText(), "register" to RegisterText(),
    "default" to DefaultText(), "message" to MessageText(), "message_add" to MessageAddText(), "my" to MyText(), "tips" to TipsText(), "resetpasswd" to ResetPasswordText()))

/**
 * Built on first use and unchanged after that. Locale names have underscores turned into hyphens,
 * so a key such as zh_CN is stored as zh-CN, the form that localeOf and $t use.
 */
private val messages: Map<String, UTSJSONObject> by lazy {
    val map = Map<String, UTSJSONObject>()
    val setLocaleMessage = CreateComposerSetLocaleMessage(map)
    for ((key, value) in Messages().toMap()) {
        setLocaleMessage(value as UTSJSONObject, key.replace("_", "-"))
    }
    map
}

/**
 * Set in main from the saved language; $t reads its value whenever no locale is passed.
 */
lateinit var `$locale`: Ref<String>

/** l1, l2, l3 are the languages the user can pick: simplified Chinese, traditional Chinese, English. */
fun localeOf(lang: String): String {
    // Any value other than l2 or l3 maps to zh-CN.
    return if (lang == "l2") "zh-Hant" else if (lang == "l3") "en-US" else "zh-CN"
}

/**
 * "prefix.key" in the current locale, then in zh-CN, else the key itself.
 */
fun VueComponent.`$t`(key: String, values: Any? = null, locale: String? = null): String {
    // Only the first dot splits the key, so tips.addTips2 gives prefix tips and field addTips2; a
    // key without a dot makes both parts the whole key.
    val prefix = key.substringBefore(".")
    val field = key.substringAfter(".")
    // The requested locale is tried before zh-CN; when it is zh-CN itself, the same lookup simply
    // runs twice.
    for (loc in listOf(locale ?: `$locale`.value, "zh-CN")) {
        val text = (messages[loc]?.get(prefix) as? UTSJSONObject)?.get(field) as? String
        if (text != null) {
            return text
        }
    }
    // A text missing in both locales shows the key itself, for example tips.nullTime, rather than
    // an empty string.
    return key
}

// ---- pages and components

val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
    // Each Class value pairs a component class with an options function and a factory; the app
    // root alone uses literal empty options and takes only its styles from GenApp.
    return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = utsMapOf(), props = utsMapOf(), propsNeedCastKeys = utsArrayOf(), emits = utsMapOf(), components = utsMapOf(), styles = GenApp.styles)
}, fun(instance: ComponentInternalInstance): GenApp {
    return GenApp(instance)
})

val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
    // Values of type page are the ones main passes to definePage; values of type component are
    // rendered inside other views.
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesLoginLogin.inheritAttrs, inject = GenPagesLoginLogin.inject, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits, components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles)
}, fun(instance: ComponentInternalInstance): GenPagesLoginLogin {
    return GenPagesLoginLogin(instance)
})

val GenPagesRegisterRegisterClass = CreateVueComponent(GenPagesRegisterRegister::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesRegisterRegister.inheritAttrs, inject = GenPagesRegisterRegister.inject, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits, components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles)
}, fun(instance: ComponentInternalInstance): GenPagesRegisterRegister {
    return GenPagesRegisterRegister(instance)
})

val GenPagesForgetForgetClass = CreateVueComponent(GenPagesForgetForget::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesForgetForget.inheritAttrs, inject = GenPagesForgetForget.inject, props = GenPagesForgetForget.props, propsNeedCastKeys = GenPagesForgetForget.propsNeedCastKeys, emits = GenPagesForgetForget.emits, components = GenPagesForgetForget.components, styles = GenPagesForgetForget.styles)
}, fun(instance: ComponentInternalInstance): GenPagesForgetForget {
    return GenPagesForgetForget(instance)
})

val GenPagesYhxyYhxyClass = CreateVueComponent(GenPagesYhxyYhxy::class.java, GenPagesYhxyYhxyClassOptions, GenPagesYhxyYhxyClassFactory)

val GenPagesYhysYhysClass = CreateVueComponent(GenPagesYhysYhys::class.java, GenPagesYhysYhysClassOptions, GenPagesYhysYhysClassFactory)

val GenComponentsYsYsClass = CreateVueComponent(GenComponentsYsYs::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsYsYs.inheritAttrs, inject = GenComponentsYsYs.inject, props = GenComponentsYsYs.props, propsNeedCastKeys = GenComponentsYsYs.propsNeedCastKeys, emits = GenComponentsYsYs.emits, components = GenComponentsYsYs.components, styles = GenComponentsYsYs.styles)
}, fun(instance: ComponentInternalInstance): GenComponentsYsYs {
    return GenComponentsYsYs(instance)
})

val GenComponentsCodeCountCodeCountClass = CreateVueComponent(GenComponentsCodeCountCodeCount::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsCodeCountCodeCount.inheritAttrs, inject = GenComponentsCodeCountCodeCount.inject, props = GenComponentsCodeCountCodeCount.props, propsNeedCastKeys = GenComponentsCodeCountCodeCount.propsNeedCastKeys, emits = GenComponentsCodeCountCodeCount.emits, components = GenComponentsCodeCountCodeCount.components, styles = GenComponentsCodeCountCodeCount.styles)
}, fun(instance: ComponentInternalInstance): GenComponentsCodeCountCodeCount {
    return GenComponentsCodeCountCodeCount(instance)
})

val GenComponentsCustomModalCustomModalClass = CreateVueComponent(GenComponentsCustomModalCustomModal::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsCustomModalCustomModal.inheritAttrs, inject = GenComponentsCustomModalCustomModal.inject, props = GenComponentsCustomModalCustomModal.props, propsNeedCastKeys = GenComponentsCustomModalCustomModal.propsNeedCastKeys, emits = GenComponentsCustomModalCustomModal.emits, components = GenComponentsCustomModalCustomModal.components, styles = GenComponentsCustomModalCustomModal.styles)
}, fun(instance: ComponentInternalInstance): GenComponentsCustomModalCustomModal {
    return GenComponentsCustomModalCustomModal(instance)
})

val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesIndexIndex.inheritAttrs, inject = GenPagesIndexIndex.inject, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits, components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles)
}, fun(instance: ComponentInternalInstance): GenPagesIndexIndex {
    return GenPagesIndexIndex(instance)
})

val GenPagesDefaultDefaultClass = CreateVueComponent(GenPagesDefaultDefault::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesDefaultDefault.inheritAttrs, inject = GenPagesDefaultDefault.inject, props = GenPagesDefaultDefault.props, propsNeedCastKeys = GenPagesDefaultDefault.propsNeedCastKeys, emits = GenPagesDefaultDefault.emits, components = GenPagesDefaultDefault.components, styles = GenPagesDefaultDefault.styles)
}, fun(instance: ComponentInternalInstance): GenPagesDefaultDefault {
    return GenPagesDefaultDefault(instance)
})

val GenPagesMessageMessageClass = CreateVueComponent(GenPagesMessageMessage::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMessageMessage.inheritAttrs, inject = GenPagesMessageMessage.inject, props = GenPagesMessageMessage.props, propsNeedCastKeys = GenPagesMessageMessage.propsNeedCastKeys, emits = GenPagesMessageMessage.emits, components = GenPagesMessageMessage.components, styles = GenPagesMessageMessage.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMessageMessage {
    return GenPagesMessageMessage(instance)
})

val GenPagesMyMyClass = CreateVueComponent(GenPagesMyMy::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyMy.inheritAttrs, inject = GenPagesMyMy.inject, props = GenPagesMyMy.props, propsNeedCastKeys = GenPagesMyMy.propsNeedCastKeys, emits = GenPagesMyMy.emits, components = GenPagesMyMy.components, styles = GenPagesMyMy.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyMy {
    return GenPagesMyMy(instance)
})

val GenPagesDefaultSwiperBoxSwiperBoxClass = CreateVueComponent(GenPagesDefaultSwiperBoxSwiperBox::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesDefaultSwiperBoxSwiperBox.inheritAttrs, inject = GenPagesDefaultSwiperBoxSwiperBox.inject, props = GenPagesDefaultSwiperBoxSwiperBox.props, propsNeedCastKeys = GenPagesDefaultSwiperBoxSwiperBox.propsNeedCastKeys, emits = GenPagesDefaultSwiperBoxSwiperBox.emits, components = GenPagesDefaultSwiperBoxSwiperBox.components, styles = GenPagesDefaultSwiperBoxSwiperBox.styles)
}, fun(instance: ComponentInternalInstance): GenPagesDefaultSwiperBoxSwiperBox {
    return GenPagesDefaultSwiperBoxSwiperBox(instance)
})

val GenPagesDefaultStStClass = CreateVueComponent(GenPagesDefaultStSt::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesDefaultStSt.inheritAttrs, inject = GenPagesDefaultStSt.inject, props = GenPagesDefaultStSt.props, propsNeedCastKeys = GenPagesDefaultStSt.propsNeedCastKeys, emits = GenPagesDefaultStSt.emits, components = GenPagesDefaultStSt.components, styles = GenPagesDefaultStSt.styles)
}, fun(instance: ComponentInternalInstance): GenPagesDefaultStSt {
    return GenPagesDefaultStSt(instance)
})

val GenPagesDefaultMessageMessageClass = CreateVueComponent(GenPagesDefaultMessageMessage::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesDefaultMessageMessage.inheritAttrs, inject = GenPagesDefaultMessageMessage.inject, props = GenPagesDefaultMessageMessage.props, propsNeedCastKeys = GenPagesDefaultMessageMessage.propsNeedCastKeys, emits = GenPagesDefaultMessageMessage.emits, components = GenPagesDefaultMessageMessage.components, styles = GenPagesDefaultMessageMessage.styles)
}, fun(instance: ComponentInternalInstance): GenPagesDefaultMessageMessage {
    return GenPagesDefaultMessageMessage(instance)
})

val GenPagesDefaultZtBoxZtBoxClass = CreateVueComponent(GenPagesDefaultZtBoxZtBox::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesDefaultZtBoxZtBox.inheritAttrs, inject = GenPagesDefaultZtBoxZtBox.inject, props = GenPagesDefaultZtBoxZtBox.props, propsNeedCastKeys = GenPagesDefaultZtBoxZtBox.propsNeedCastKeys, emits = GenPagesDefaultZtBoxZtBox.emits, components = GenPagesDefaultZtBoxZtBox.components, styles = GenPagesDefaultZtBoxZtBox.styles)
}, fun(instance: ComponentInternalInstance): GenPagesDefaultZtBoxZtBox {
    return GenPagesDefaultZtBoxZtBox(instance)
})

val GenComponentsPlayVoicePlayVoiceClass = CreateVueComponent(GenComponentsPlayVoicePlayVoice::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsPlayVoicePlayVoice.inheritAttrs, inject = GenComponentsPlayVoicePlayVoice.inject, props = GenComponentsPlayVoicePlayVoice.props, propsNeedCastKeys = GenComponentsPlayVoicePlayVoice.propsNeedCastKeys, emits = GenComponentsPlayVoicePlayVoice.emits, components = GenComponentsPlayVoicePlayVoice.components, styles = GenComponentsPlayVoicePlayVoice.styles)
}, fun(instance: ComponentInternalInstance): GenComponentsPlayVoicePlayVoice {
    return GenComponentsPlayVoicePlayVoice(instance)
})

val GenPagesTipsRefreshBoxRefreshBoxClass = CreateVueComponent(GenPagesTipsRefreshBoxRefreshBox::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesTipsRefreshBoxRefreshBox.inheritAttrs, inject = GenPagesTipsRefreshBoxRefreshBox.inject, props = GenPagesTipsRefreshBoxRefreshBox.props, propsNeedCastKeys = GenPagesTipsRefreshBoxRefreshBox.propsNeedCastKeys, emits = GenPagesTipsRefreshBoxRefreshBox.emits, components = GenPagesTipsRefreshBoxRefreshBox.components, styles = GenPagesTipsRefreshBoxRefreshBox.styles)
}, fun(instance: ComponentInternalInstance): GenPagesTipsRefreshBoxRefreshBox {
    return GenPagesTipsRefreshBoxRefreshBox(instance)
})

val GenPagesTipsTipsAddTipsAddClass = CreateVueComponent(GenPagesTipsTipsAddTipsAdd::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesTipsTipsAddTipsAdd.inheritAttrs, inject = GenPagesTipsTipsAddTipsAdd.inject, props = GenPagesTipsTipsAddTipsAdd.props, propsNeedCastKeys = GenPagesTipsTipsAddTipsAdd.propsNeedCastKeys, emits = GenPagesTipsTipsAddTipsAdd.emits, components = GenPagesTipsTipsAddTipsAdd.components, styles = GenPagesTipsTipsAddTipsAdd.styles)
}, fun(instance: ComponentInternalInstance): GenPagesTipsTipsAddTipsAdd {
    return GenPagesTipsTipsAddTipsAdd(instance)
})

val GenPagesTipsPickerTimePickerTimeClass = CreateVueComponent(GenPagesTipsPickerTimePickerTime::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesTipsPickerTimePickerTime.inheritAttrs, inject = GenPagesTipsPickerTimePickerTime.inject, props = GenPagesTipsPickerTimePickerTime.props, propsNeedCastKeys = GenPagesTipsPickerTimePickerTime.propsNeedCastKeys, emits = GenPagesTipsPickerTimePickerTime.emits, components = GenPagesTipsPickerTimePickerTime.components, styles = GenPagesTipsPickerTimePickerTime.styles)
}, fun(instance: ComponentInternalInstance): GenPagesTipsPickerTimePickerTime {
    return GenPagesTipsPickerTimePickerTime(instance)
})

val GenPagesMessageAddMessageAddClass = CreateVueComponent(GenPagesMessageAddMessageAdd::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMessageAddMessageAdd.inheritAttrs, inject = GenPagesMessageAddMessageAdd.inject, props = GenPagesMessageAddMessageAdd.props, propsNeedCastKeys = GenPagesMessageAddMessageAdd.propsNeedCastKeys, emits = GenPagesMessageAddMessageAdd.emits, components = GenPagesMessageAddMessageAdd.components, styles = GenPagesMessageAddMessageAdd.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMessageAddMessageAdd {
    return GenPagesMessageAddMessageAdd(instance)
})

val GenPagesMessageAddBgyxeditBgyxeditClass = CreateVueComponent(GenPagesMessageAddBgyxeditBgyxedit::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMessageAddBgyxeditBgyxedit.inheritAttrs, inject = GenPagesMessageAddBgyxeditBgyxedit.inject, props = GenPagesMessageAddBgyxeditBgyxedit.props, propsNeedCastKeys = GenPagesMessageAddBgyxeditBgyxedit.propsNeedCastKeys, emits = GenPagesMessageAddBgyxeditBgyxedit.emits, components = GenPagesMessageAddBgyxeditBgyxedit.components, styles = GenPagesMessageAddBgyxeditBgyxedit.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMessageAddBgyxeditBgyxedit {
    return GenPagesMessageAddBgyxeditBgyxedit(instance)
})

val GenPagesMessageDetailMessageDetailClass = CreateVueComponent(GenPagesMessageDetailMessageDetail::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesMessageDetailMessageDetail.inheritAttrs, inject = GenPagesMessageDetailMessageDetail.inject, props = GenPagesMessageDetailMessageDetail.props, propsNeedCastKeys = GenPagesMessageDetailMessageDetail.propsNeedCastKeys, emits = GenPagesMessageDetailMessageDetail.emits, components = GenPagesMessageDetailMessageDetail.components, styles = GenPagesMessageDetailMessageDetail.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMessageDetailMessageDetail {
    return GenPagesMessageDetailMessageDetail(instance)
})

val GenPagesResetpasswdResetpasswdClass = CreateVueComponent(GenPagesResetpasswdResetpasswd::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "page", name = "", inheritAttrs = GenPagesResetpasswdResetpasswd.inheritAttrs, inject = GenPagesResetpasswdResetpasswd.inject, props = GenPagesResetpasswdResetpasswd.props, propsNeedCastKeys = GenPagesResetpasswdResetpasswd.propsNeedCastKeys, emits = GenPagesResetpasswdResetpasswd.emits, components = GenPagesResetpasswdResetpasswd.components, styles = GenPagesResetpasswdResetpasswd.styles)
}, fun(instance: ComponentInternalInstance): GenPagesResetpasswdResetpasswd {
    return GenPagesResetpasswdResetpasswd(instance)
})

val GenPagesMyBindingBindingClass = CreateVueComponent(GenPagesMyBindingBinding::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyBindingBinding.inheritAttrs, inject = GenPagesMyBindingBinding.inject, props = GenPagesMyBindingBinding.props, propsNeedCastKeys = GenPagesMyBindingBinding.propsNeedCastKeys, emits = GenPagesMyBindingBinding.emits, components = GenPagesMyBindingBinding.components, styles = GenPagesMyBindingBinding.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyBindingBinding {
    return GenPagesMyBindingBinding(instance)
})

val GenPagesMyQrcodeBoxQrcodeBoxClass = CreateVueComponent(GenPagesMyQrcodeBoxQrcodeBox::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyQrcodeBoxQrcodeBox.inheritAttrs, inject = GenPagesMyQrcodeBoxQrcodeBox.inject, props = GenPagesMyQrcodeBoxQrcodeBox.props, propsNeedCastKeys = GenPagesMyQrcodeBoxQrcodeBox.propsNeedCastKeys, emits = GenPagesMyQrcodeBoxQrcodeBox.emits, components = GenPagesMyQrcodeBoxQrcodeBox.components, styles = GenPagesMyQrcodeBoxQrcodeBox.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyQrcodeBoxQrcodeBox {
    return GenPagesMyQrcodeBoxQrcodeBox(instance)
})

val GenPagesMyUserLangUserLangClass = CreateVueComponent(GenPagesMyUserLangUserLang::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyUserLangUserLang.inheritAttrs, inject = GenPagesMyUserLangUserLang.inject, props = GenPagesMyUserLangUserLang.props, propsNeedCastKeys = GenPagesMyUserLangUserLang.propsNeedCastKeys, emits = GenPagesMyUserLangUserLang.emits, components = GenPagesMyUserLangUserLang.components, styles = GenPagesMyUserLangUserLang.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyUserLangUserLang {
    return GenPagesMyUserLangUserLang(instance)
})

val GenPagesMyUserTipsUserTipsClass = CreateVueComponent(GenPagesMyUserTipsUserTips::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyUserTipsUserTips.inheritAttrs, inject = GenPagesMyUserTipsUserTips.inject, props = GenPagesMyUserTipsUserTips.props, propsNeedCastKeys = GenPagesMyUserTipsUserTips.propsNeedCastKeys, emits = GenPagesMyUserTipsUserTips.emits, components = GenPagesMyUserTipsUserTips.components, styles = GenPagesMyUserTipsUserTips.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyUserTipsUserTips {
    return GenPagesMyUserTipsUserTips(instance)
})

val GenPagesMyUserTogeterUserTogeterClass = CreateVueComponent(GenPagesMyUserTogeterUserTogeter::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyUserTogeterUserTogeter.inheritAttrs, inject = GenPagesMyUserTogeterUserTogeter.inject, props = GenPagesMyUserTogeterUserTogeter.props, propsNeedCastKeys = GenPagesMyUserTogeterUserTogeter.propsNeedCastKeys, emits = GenPagesMyUserTogeterUserTogeter.emits, components = GenPagesMyUserTogeterUserTogeter.components, styles = GenPagesMyUserTogeterUserTogeter.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyUserTogeterUserTogeter {
    return GenPagesMyUserTogeterUserTogeter(instance)
})

val GenPagesMyUserTogeterAccountBoxAccountBoxClass = CreateVueComponent(GenPagesMyUserTogeterAccountBoxAccountBox::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenPagesMyUserTogeterAccountBoxAccountBox.inheritAttrs, inject = GenPagesMyUserTogeterAccountBoxAccountBox.inject, props = GenPagesMyUserTogeterAccountBoxAccountBox.props, propsNeedCastKeys = GenPagesMyUserTogeterAccountBoxAccountBox.propsNeedCastKeys, emits = GenPagesMyUserTogeterAccountBoxAccountBox.emits, components = GenPagesMyUserTogeterAccountBoxAccountBox.components, styles = GenPagesMyUserTogeterAccountBoxAccountBox.styles)
}, fun(instance: ComponentInternalInstance): GenPagesMyUserTogeterAccountBoxAccountBox {
    return GenPagesMyUserTogeterAccountBoxAccountBox(instance)
})

val GenComponentsPickerxPickerxClass = CreateVueComponent(GenComponentsPickerxPickerx::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "component", name = "", inheritAttrs = GenComponentsPickerxPickerx.inheritAttrs, inject = GenComponentsPickerxPickerx.inject, props = GenComponentsPickerxPickerx.props, propsNeedCastKeys = GenComponentsPickerxPickerx.propsNeedCastKeys, emits = GenComponentsPickerxPickerx.emits, components = GenComponentsPickerxPickerx.components, styles = GenComponentsPickerxPickerx.styles)
}, fun(instance: ComponentInternalInstance): GenComponentsPickerxPickerx {
    return GenComponentsPickerxPickerx(instance)
})

val GenPagesTipsTipsClass = CreateVueComponent(GenPagesTipsTips::class.java, GenPagesTipsTipsClassOptions, GenPagesTipsTipsClassFactory)

/**
 * The app's start: fresh state in the saved language, the routes and global components, then the
 * app itself.
 */
fun main() {
    // state must exist before any setter runs, including setLang two lines below.
    state = newState()
    // read_value is used for both the locale and state.lang, so both follow the same saved
    // language; when no language is saved they give zh-CN and l1.
    `$locale` = Ref(localeOf(read_value("lang")))
    setLang(read_value("lang").ifEmpty { "l1" })
    firstBackTime = 0
    // A placeholder with no vm until launch returns.
    uniApp = GenUniApp(null)
    savePerValuex("baseUrl", baseUrl())
    // Global components are registered before any page is defined or the app launches, so every
    // page can use CustomModal and Pickerx without listing them.
    registerGlobalComponent("CustomModal", GenComponentsCustomModalCustomModalClass)
    registerGlobalComponent("Pickerx", GenComponentsPickerxPickerxClass)
    // Nine routes are defined, each path paired with its page class.
    AppRuntime.definePage("pages/index/index", GenPagesIndexIndexClass)
    AppRuntime.definePage("pages/login/login", GenPagesLoginLoginClass)
    AppRuntime.definePage("pages/register/register", GenPagesRegisterRegisterClass)
    AppRuntime.definePage("pages/forget/forget", GenPagesForgetForgetClass)
    AppRuntime.definePage("pages/yhxy/yhxy", GenPagesYhxyYhxyClass)
    AppRuntime.definePage("pages/yhys/yhys", GenPagesYhysYhysClass)
    AppRuntime.definePage("pages/message_add/message_add", GenPagesMessageAddMessageAddClass)
    AppRuntime.definePage("pages/message_detail/message_detail", GenPagesMessageDetailMessageDetailClass)
    AppRuntime.definePage("pages/resetpasswd/resetpasswd", GenPagesResetpasswdResetpasswdClass)
    AppRuntime.launch(GenAppClass)
    // AppRuntime.app is read after launch, so uniApp's vm refers to the running app.
    uniApp = GenUniApp(AppRuntime.app)
}
