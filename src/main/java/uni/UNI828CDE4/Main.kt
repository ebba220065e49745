package uni.UNI828CDE4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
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
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.pyBackground.getLocalData
import uts.sdk.modules.pyBackground.savePerValuex
import uts.sdk.modules.uniRegisterRequestPermissionTips.RequestPermissionListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.createRequestPermissionListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.setRequestPermissionTips

// ---- store

lateinit var state: State

fun newState(): State {
    return reactive(State(profile = UTSJSONObject(), account = Profile(0, "", "", "", "", "", 0, "", "", "", ""), messageAddData = UTSArray(), tips = "c1", lang = "l1",
        name = "", username = "", togeter = "", togeterCategory = "", binding = "", bindingStatus = -1, system = "", version = 0, push_clientid = "",
        isSupportBle = 0, notificationAuthorized = "", locationAuthorized = "", tabViewHeight = 0, bleNotice = ""))
}

fun setProfile(value: UTSJSONObject) = ProfileSetter(value)
fun setAccountJson(value: UTSJSONObject) = AccountJsonSetter(value)
fun setTips(tips: String) = SetTipsLambda(tips)
fun setLang(lang: String) = LangSetter(lang)
fun setName(name: String) = NameSetter(name)
fun setUserName(username: String) = SetUserNameLambda(username)
fun setTogeter(togeter: String) = SetTogeterLambda(togeter)
fun setTogeterCategory(category: String) = SetTogeterCategoryLambda(category)
fun setBinding(binding: String) = BindingSetter(binding)
fun setBindingStatus(status: Number) = BindingStatusSetter(status)
fun setBleNotice(notice: String) = BleNoticeSetter(notice)
fun setNoticListener(listener: Boolean) = NoticListenerSetter(listener)
fun setPushClientid(clientid: String) = PushClientidSetter(clientid)
fun setTabViewHeight(height: Number) = SetTabViewHeightLambda(height)
fun setSystem(system: String) = SetSystemLambda(system)
fun setVersion(version: Number) = SetVersionLambda(version)

// ---- app shell

open class GenGlobalData : UTSObject()

open class GenUniApp(open val vm: ComponentInternalInstance?) {
    open val globalData: GenGlobalData = GenGlobalData()
}

private var uniApp: GenUniApp = GenUniApp(null)

fun getApp(): GenUniApp {
    return uniApp
}

var firstBackTime: Number = 0

var mBleStatusBroadcastReceiverx: BleStatusBroadcastReceiver? = null

/**
 * Takes the bracelet service's status broadcasts: "-1", "0", "1" are the link state, and
 * "profile_refer" asks the open pages to reload.
 */
class BleStatusBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private var instance: BleStatusBroadcastReceiver? = null
        fun getInstance(): BleStatusBroadcastReceiver? {
            if (instance == null) {
                instance = BleStatusBroadcastReceiver()
            }
            return instance
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getStringExtra("status") ?: return
        console.log("BleServiceStatus", status, intent.getStringExtra("name"))
        if (status == "profile_refer") {
            uni__emit("profile_refer", true)
        } else {
            setBindingStatus(status.toInt())
        }
    }
}

// ---- storage

/**
 * Strings also go to the preferences that the bracelet service reads.
 */
fun save_value(key: String, value: Any?) {
    uni_setStorageSync(key, value)
    if (value is String) {
        savePerValuex(key, value)
    }
}

fun read_value(key: String): String {
    return getLocalData(key)
}

fun delete_value(key: String) {
    uni_removeStorageSync(key)
}

fun get_token(): String {
    val profile = uni_getStorageSync("profile") as? UTSJSONObject
    return (profile?.get("token") as? String) ?: ""
}

val _token: String
    @JvmName("currentToken")
    get() = get_token()

// ---- network

fun baseUrl(): String {
    return System.getProperty("api.base") ?: "http://127.0.0.1:8848"
}

open class requestOptions(open var success: ((res: ResponseStatus) -> Unit)? = null, open var fail: ((err: RequestFail) -> Unit)? = null)

/**
 * Calls the app's server. With logout set the call carries the token, and an expired token leads
 * back to login; any other error shows the server's message. success gets every reply.
 */
fun request(logout: Boolean, url: String, method: String, data: Any, options: requestOptions) {
    val header = UTSJSONObject()
    if (logout) {
        header["AUTHORIZATION"] = get_token()
    }
    uni_request(RequestOptions(url = baseUrl() + url, method = method, data = data, header = header, success = fun(res: RequestSuccess) {
        val body = (res.data as? UTSJSONObject) ?: UTSJSONObject()
        val result = ResponseStatus((body["status"] as? Number) ?: res.statusCode, (body["data"] as? UTSJSONObject) ?: UTSJSONObject(), (body["msg"] as? String) ?: "")
        if (!numberEquals(result.status, 200)) {
            if (logout && numberEquals(result.status, 401)) {
                showModal(ShowModalOptions(title = "提示", content = result.msg, showCancel = false, success = RequestModalLogin))
            } else {
                showModal(ShowModalOptions(title = "提示", content = result.msg, showCancel = false, success = RequestModalIgnore))
            }
        }
        options.success?.invoke(result)
    }, fail = fun(err: RequestFail) {
        console.log(err)
        options.fail?.invoke(err)
    }))
}

fun goto_login() {
    delete_value("profile")
    save_value("token", "")
    redirectTo(RedirectToOptions("/pages/login/login"))
}

fun update_push() {
    request(true, "/api/v1/profile/update_push/", "GET", UTSJSONObject(), requestOptions(success = UpdatePushLambda))
}

fun sendServiceData(key: String, value: String) {
    val intent = Intent("uni.qinhuax.receiver.BleServiceData")
    intent.putExtra(key, value)
    UTSAndroid.getAppContext()!!.sendBroadcast(intent)
}

// ---- permissions

val permissionTips: UTSJSONObject = UTSJSONObject(utsMapOf(
    "BLUETOOTH_SCAN" to "用于查找附近的智能手链",
    "BLUETOOTH_CONNECT" to "用于连接智能手链",
    "ACCESS_FINE_LOCATION" to "用于扫描附近的蓝牙设备",
    "POST_NOTIFICATIONS" to "用于接收对方的提醒",
    "RECORD_AUDIO" to "用于录制语音字条"
))

val permissionJump: UTSJSONObject = UTSJSONObject(utsMapOf(
    "BLUETOOTH_SCAN" to "[附近设备]",
    "BLUETOOTH_CONNECT" to "[附近设备]",
    "ACCESS_FINE_LOCATION" to "[位置信息]",
    "POST_NOTIFICATIONS" to "[通知]",
    "RECORD_AUDIO" to "[麦克风]"
))

private var permissionListener: RequestPermissionListener? = null

fun listenPermission() {
    val tips = UTSJSONObject()
    for (name in permissionTips) {
        tips["android.permission." + name] = permissionTips[name]
    }
    setRequestPermissionTips(tips)
    val listener = createRequestPermissionListener()
    listener.onRequest(PermissionResultLogger)
    listener.onConfirm(PermissionResultLogger2)
    listener.onComplete(ListenPermissionResult)
    permissionListener = listener
}

fun unListenPermission() {
    permissionListener?.stop()
    permissionListener = null
}

fun listenPermissionDenied(needRequestPermission: UTSArray<String>): (ShowModalSuccess) -> Unit {
    return PermissionModalCallback(needRequestPermission)
}

// ---- i18n

val default: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexTexts(), "login" to LoginTexts(), "forget" to ForgetTexts(), "register" to RegisterTexts(),
    "default" to DefaultTexts(), "message" to MessageTexts(), "message_add" to MessageAddTexts(), "my" to MyTexts(), "tips" to TipsText(), "resetpasswd" to ResetPasswordTexts()))
val default1: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexStrings(), "login" to LoginStrings(), "forget" to ForgetStrings(), "register" to RegisterStrings(),
    "default" to DefaultText(), "message" to MessageStrings(), "message_add" to MessageAddStrings(), "my" to MyStrings(), "tips" to TipsStrings(), "resetpasswd" to ResetPasswordStrings()))
val default2: UTSJSONObject = UTSJSONObject(utsMapOf("index" to IndexText(), "login" to LoginText(), "forget" to ForgetText(), "register" to RegisterText(),
    "default" to DefaultStrings(), "message" to MessageText(), "message_add" to MessageAddText(), "my" to MyPageStrings(), "tips" to Tips(), "resetpasswd" to ResetPasswordText()))

private val messages: Map<String, UTSJSONObject> by lazy {
    val map = Map<String, UTSJSONObject>()
    val setLocaleMessage = CreateComposerSetLocaleMessage(map)
    for ((key, value) in Messages().toMap()) {
        setLocaleMessage(value as UTSJSONObject, key.replace("_", "-"))
    }
    map
}

lateinit var `$locale`: Ref<String>

/** l1, l2, l3 are the languages the user can pick: simplified Chinese, traditional Chinese, English. */
fun localeOf(lang: String): String {
    return if (lang == "l2") "zh-Hant" else if (lang == "l3") "en-US" else "zh-CN"
}

/**
 * "prefix.key" in the current locale, then in zh-CN, else the key itself.
 */
fun VueComponent.`$t`(key: String, values: Any? = null, locale: String? = null): String {
    val prefix = key.substringBefore(".")
    val field = key.substringAfter(".")
    for (loc in listOf(locale ?: `$locale`.value, "zh-CN")) {
        val text = (messages[loc]?.get(prefix) as? UTSJSONObject)?.get(field) as? String
        if (text != null) {
            return text
        }
    }
    return key
}

fun `$t`(instance: VueComponent, key: String): String {
    return instance.`$t`(key)
}

// ---- pages and components

val GenAppClass = CreateVueComponent(GenApp::class.java, fun(): VueComponentOptions {
    return VueComponentOptions(type = "app", name = "", inheritAttrs = true, inject = utsMapOf(), props = utsMapOf(), propsNeedCastKeys = utsArrayOf(), emits = utsMapOf(), components = utsMapOf(), styles = GenApp.styles)
}, fun(instance: ComponentInternalInstance): GenApp {
    return GenApp(instance)
})

val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun(): VueComponentOptions {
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

/**
 * The app's start: fresh state in the saved language, the routes and global components, then the
 * app itself.
 */
fun main() {
    state = newState()
    `$locale` = Ref(localeOf(read_value("lang")))
    setLang(read_value("lang").ifEmpty { "l1" })
    firstBackTime = 0
    uniApp = GenUniApp(null)
    savePerValuex("baseUrl", baseUrl())
    registerGlobalComponent("CustomModal", GenComponentsCustomModalCustomModalClass)
    AppRuntime.definePage("pages/login/login", GenPagesLoginLoginClass)
    AppRuntime.definePage("pages/register/register", GenPagesRegisterRegisterClass)
    AppRuntime.definePage("pages/forget/forget", GenPagesForgetForgetClass)
    AppRuntime.definePage("pages/yhxy/yhxy", GenPagesYhxyYhxyClass)
    AppRuntime.definePage("pages/yhys/yhys", GenPagesYhysYhysClass)
    AppRuntime.launch(GenAppClass)
    uniApp = GenUniApp(AppRuntime.app)
}
