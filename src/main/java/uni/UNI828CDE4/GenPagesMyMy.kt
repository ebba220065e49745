/*
 * Builds the account tab from values that data() exposes as computed reads of the global state
 * object, so the rows refresh whenever state changes. None of these rows assigns those values
 * here. Each row routes a tap to a handler. Some handlers open a child popup through $refs and
 * $callMethod("show2close", true), some navigate or emit a global event, and several first confirm
 * with showModal. The permission banner appears when state.bleNotice is non-empty, and its key
 * selects which system request handelPermissionOpen makes. The results are handed to setters such
 * as setSupportBle and setLocationAuthorized.
 */
package uni.UNI828CDE4

import android.content.Intent
import android.provider.Settings
import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.removeStorage
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess
import uts.sdk.modules.DCloudUniStorage.RemoveStorageOptions
import uts.sdk.modules.DCloudUniStorage.RemoveStorageSuccess
import uts.sdk.modules.pyBackground.disconnect
import uts.sdk.modules.pyBackground.permissionBle
import uts.sdk.modules.pyBackground.requestBle
import uts.sdk.modules.pyBackground.stopServicex
import uts.sdk.modules.pyNotification.startNoticServicex

/**
 * The my tab: the account's rows, each opening its picker, page or confirm; the permission notice
 * with its way to fix it; and the pickers and popups of the account.
 */
open class GenPagesMyMy : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // An empty handler is registered for my-box, so the event is received here but does
        // nothing. Keeping it in a local val gives $on and $off the same reference.
        val myBox = fun() {
        }
        onMounted(fun() {
            uni__on("my-box", myBox)
        }, __ins)
        onUnmounted(fun() {
            uni__off("my-box", myBox)
        }, __ins)
    }
    open var tabViewHeight: Any? by `$props`
    open var profile: Profile by `$data`
    open var username: String by `$data`
    open var name: String by `$data`
    open var tips: String by `$data`
    open var bleNotice: String by `$data`
    open var togeter: String by `$data`
    /**
     * Only the value 1 is tested in this file. It adds the my.zhinengyingj label to the binding
     * row and makes logout call disconnect().
     */
    open var bindingStatus: Number by `$data`
    open var notic_listener: Boolean by `$data`
    open lateinit var handelBinding: () -> Unit
    open lateinit var handelZhuxiao: () -> Unit
    open lateinit var handelTogeter: () -> Unit
    open lateinit var handelYinshi: () -> Unit
    open lateinit var handelPower: () -> Unit
    open lateinit var handelLogout: () -> Unit
    open lateinit var handelMessage: () -> Unit
    open lateinit var handelPassword: () -> Unit
    open lateinit var handelQrcode: () -> Unit
    open lateinit var handelLang: () -> Unit
    open lateinit var handelTips: () -> Unit
    open lateinit var handelNotice: () -> Unit
    open lateinit var handelName: (name: String) -> Unit
    open lateinit var handelPermissionOpen: () -> Unit
    open lateinit var handelJianting: () -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        // These names must match keys of the companion's components map, or resolveComponent finds
        // no component for them.
        val _component_Binding = resolveComponent("Binding")
        val _component_UserTips = resolveComponent("UserTips")
        val _component_UserLang = resolveComponent("UserLang")
        val _component_UserTogeter = resolveComponent("UserTogeter")
        val _component_AccountBox = resolveComponent("AccountBox")
        val _component_QrcodeBox = resolveComponent("QrcodeBox")
        // Local helper for a plain row: a title, a value text and one click handler. Passing "" as
        // the value leaves the right side blank.
        fun row(title: String, value: String, onClick: () -> Unit): Any {
            return createElementVNode("view", utsMapOf("class" to "my-row", "onClick" to onClick), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "my-row-title"), toDisplayString(title), 1),
                createElementVNode("text", utsMapOf("class" to "my-row-value"), toDisplayString(value), 1)
            ), 8)
        }
        return createElementVNode("view", utsMapOf("class" to "my"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "my-header"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "my-name"), toDisplayString(_ctx.name), 1),
                createElementVNode("text", utsMapOf("class" to "my-username"), toDisplayString(_ctx.username), 1)
            )),
            if (_ctx.bleNotice != "") {
                createElementVNode("view", utsMapOf("key" to 0, "class" to "my-notice", "onClick" to _ctx.handelPermissionOpen), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "my-notice-text"), toDisplayString(_ctx.`$t`(_ctx.bleNotice)), 1),
                    createElementVNode("text", utsMapOf("class" to "my-notice-button"), toDisplayString(_ctx.`$t`("my.blegoopen")), 1)
                ), 8)
            } else {
                createCommentVNode("v-if", true)
            },
            row(_ctx.`$t`("my.myMessage"), "", _ctx.handelMessage),
            row(_ctx.`$t`("my.setPassword"), "", _ctx.handelPassword),
            row(_ctx.`$t`("my.bangding"), _ctx.togeter, _ctx.handelTogeter),
            row(_ctx.`$t`("my.bangdingyingjian"), if (numberEquals(_ctx.bindingStatus, 1)) _ctx.`$t`("my.zhinengyingj") else "", _ctx.handelBinding),
            row(_ctx.`$t`("my.tips"), _ctx.`$t`(if (_ctx.tips == "c2") "my.tipschange2" else if (_ctx.tips == "c3") "my.tipschange3" else "my.tipschange1"), _ctx.handelTips),
            row(_ctx.`$t`("my.langChange"), _ctx.`$t`(if (state.lang == "l2") "my.langfanti" else if (state.lang == "l3") "my.langyinwen" else "my.langjianti"), _ctx.handelLang),
            createElementVNode("view", utsMapOf("class" to "my-row", "onClick" to _ctx.handelJianting), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "my-row-title"), toDisplayString(_ctx.`$t`("my.jianting")), 1),
                createElementVNode("text", utsMapOf("class" to "my-row-tip"), toDisplayString(_ctx.`$t`("my.jiantingMessage")), 1),
                createElementVNode("switch", utsMapOf("class" to normalizeClass(utsArrayOf("my-switch", if (isTrue(_ctx.notic_listener)) "my-switch-on" else "")), "checked" to _ctx.notic_listener))
            ), 8),
            row(_ctx.`$t`("my.haodian"), _ctx.`$t`("my.yunxingwending"), _ctx.handelPower),
            row(_ctx.`$t`("my.scan"), "", _ctx.handelQrcode),
            row(_ctx.`$t`("my.yinshi"), "", _ctx.handelYinshi),
            row(_ctx.`$t`("my.logout"), "", _ctx.handelLogout),
            row(_ctx.`$t`("my.zhuxiao"), "", _ctx.handelZhuxiao),
            createVNode(_component_Binding, utsMapOf("ref" to "child1")),
            createVNode(_component_UserTips, utsMapOf("ref" to "child2")),
            createVNode(_component_UserLang, utsMapOf("ref" to "child3")),
            createVNode(_component_UserTogeter, utsMapOf("ref" to "child4")),
            createVNode(_component_AccountBox),
            createVNode(_component_QrcodeBox)
        ))
    }
    /**
     * Every entry is a computed that only returns a state field, so these names are read views of
     * state and stay in step with it.
     */
    override fun data(): Map<String, Any?> {
        return utsMapOf("profile" to computed(fun(): Profile {
            return state.account
        }), "username" to computed(fun(): String {
            return state.username
        }), "name" to computed(fun(): String {
            return state.name
        }), "tips" to computed(fun(): String {
            return state.tips
        }), "bleNotice" to computed(fun(): String {
            return state.bleNotice
        }), "togeter" to computed(fun(): String {
            return state.togeter
        }), "bindingStatus" to computed(fun(): Number {
            return state.bindingStatus
        }), "notic_listener" to computed(fun(): Boolean {
            return state.notic_listener
        }))
    }
    override fun `$initMethods`() {
        // Opens child1 (Binding) by calling its show2close method with true.
        this.handelBinding = fun() {
            (this.`$refs`["child1"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelZhuxiao = fun() {
            // After confirmation this calls /api/v1/profile/clear/ with logout = true. On status
            // 200 it shows the my.zhuxiao3 toast, and the redirect waits for the toast's success
            // callback.
            showModal(ShowModalOptions(title = `$t`("my.zhuxiao1"), content = `$t`("my.zhuxiao2"), success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    console.log("用户点击确定")
                    request(logout = true, url = "/api/v1/profile/clear/", method = "GET", data = UTSJSONObject(), options = requestOptions(success = fun(res: ResponseStatus) {
                        if (numberEquals(res.status, 200)) {
                            showToast(ShowToastOptions(
                                title = `$t`("my.zhuxiao3"),
                                duration = 2000,
                                success = fun(success: ShowToastSuccess) {
                                    redirectTo(RedirectToOptions(url = "/pages/login/login", complete = fun(result: AsyncApiResult) {
                                        // delete_value runs in the redirect's complete callback,
                                        // so the stored profile is removed whether or not the
                                        // redirect succeeds.
                                        delete_value("profile")
                                    }))
                                }
                            ))
                        }
                    }))
                }
            }))
        }
        this.handelTogeter = fun() {
            (this.`$refs`["child4"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelYinshi = fun() {
            navigateTo(NavigateToOptions(url = "/pages/yhys/yhys"))
        }
        this.handelPower = fun() {
            // goPower is called only when the user confirms the my.lanya1 modal; cancelling does
            // nothing.
            showModal(ShowModalOptions(title = `$t`("my.lanya1"), content = `$t`("my.lanya2"), confirmText = `$t`("my.lanya3"), success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    goPower()
                }
            }))
        }
        this.handelLogout = fun() {
            showModal(ShowModalOptions(title = `$t`("my.tuichutitle"), content = `$t`("my.tuichucontent"), success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    // Logout continues only from removeStorage's success callback. If removing the
                    // key fails, no toast or redirect follows.
                    removeStorage(RemoveStorageOptions(key = "profile", success = fun(success: RemoveStorageSuccess) {
                        showToast(ShowToastOptions(title = `$t`("my.tuichusucess"), icon = "success", mask = true))
                        // The 1000 ms delay keeps the success toast visible for about a second
                        // before the login page replaces this tab.
                        setTimeout(fun() {
                            redirectTo(RedirectToOptions(url = "/pages/login/login", complete = fun(result: AsyncApiResult) {
                                // Cleanup runs after the redirect completes. It deletes the
                                // profile value and blanks the bluetooth and token values, then
                                // sends reset with "0" to the service, disconnects when bound, and
                                // finally calls stopServicex.
                                delete_value("profile")
                                save_value("bluetooth", "")
                                save_value("token", "")
                                console.log("解绑")
                                sendServiceData("reset", "0")
                                // bindingStatus is read at this moment through its computed, so it
                                // reflects state after the steps above.
                                if (numberEquals(this.bindingStatus, 1)) {
                                    disconnect()
                                }
                                stopServicex()
                            }))
                        }, 1000)
                    }))
                } else if (res.cancel) {
                    console.log("用户点击取消")
                }
            }))
        }
        this.handelMessage = fun() {
            // Emits jumpTab with 1 and leaves the tab switch to whoever listens.
            uni__emit("jumpTab", 1)
        }
        this.handelPassword = fun() {
            navigateTo(NavigateToOptions(url = "/pages/resetpasswd/resetpasswd"))
        }
        this.handelQrcode = fun() {
            console.log("handelQrcode")
            uni__emit("my-qrcode", true)
        }
        this.handelLang = fun() {
            (this.`$refs`["child3"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelTips = fun() {
            showModal(ShowModalOptions(title = `$t`("my.model1"), content = `$t`("my.model2"), success = fun(res: ShowModalSuccess) {
                // Only a confirmed modal opens child2; cancel does nothing.
                if (res.confirm) {
                    (this.`$refs`["child2"] as VueComponent).`$callMethod`("show2close", true)
                }
            }))
        }
        this.handelNotice = fun() {
            // The reported Boolean is stored as the string "authorized" or "denied".
            notificationAuthorize(fun(enabled: Boolean) {
                setNotificationAuthorized(if (enabled) "authorized" else "denied")
            })
        }
        this.handelName = fun(name: String) {
        }
        this.handelPermissionOpen = fun() {
            // The banner's key picks the action. A key other than the four checked here makes the
            // tap do nothing.
            val notice = this.bleNotice
            if (notice == "my.blequanxianweikaiqi") {
                // requestBle is fired first. BleStatusCallback is then built around the handler
                // and invoked at once with no arguments: a ready value of true stores 0 through
                // setSupportBle, and false stores the result of permissionBle().
                requestBle()
                BleStatusCallback(fun(ready: Boolean) {
                    setSupportBle(if (ready) 0 else permissionBle())
                })()
            } else if (notice == "my.bleopen") {
                // Opens the system location source settings screen. Nothing here reads the result
                // back afterwards.
                UTSAndroid.getUniActivity()!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (notice == "my.weizhinoshouquan") {
                // Requests fine and coarse location. The grant callback passes allRight on, and
                // the deny callback passes false, so both paths end in setLocationAuthorized with
                // "authorized" or "denied".
                UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, utsArrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), fun(allRight: Boolean, _: UTSArray<String>) {
                    LocationStatusCallback(fun(allow: Boolean) {
                        setLocationAuthorized(if (allow) "authorized" else "denied")
                    })(allRight)
                }, fun(_: Boolean, _: UTSArray<String>) {
                    LocationStatusCallback(fun(allow: Boolean) {
                        setLocationAuthorized(if (allow) "authorized" else "denied")
                    })(false)
                })
            } else if (notice == "my.tongzhiquanxianweishouquan") {
                // The notification key reuses handelNotice, so the banner and any other caller
                // share one authorization path.
                this.handelNotice()
            }
        }
        this.handelJianting = fun() {
            // When the listener is on, it is disabled and the reported state is stored as is. When
            // it is off, enabling must report true before startNoticServicex runs and true is
            // stored. Example: enabling reports false, nothing is stored, and the switch stays
            // off.
            if (this.notic_listener) {
                notificationListenerDisable(fun(enabled: Boolean) {
                    console.log("notificationListenerEnable?????")
                    console.log(enabled)
                    setNoticListener(enabled)
                })
            } else {
                notificationListenerEnable(fun(enabled: Boolean) {
                    console.log("notificationListenerEnable?????")
                    console.log(enabled)
                    if (enabled) {
                        startNoticServicex()
                        setNoticListener(true)
                    }
                })
            }
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Unlike the other components in this document, these styles also merge in
                // GenApp.styles.
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("my-row" to padStyleMapOf(utsMapOf("flexDirection" to "row", "height" to 50, "paddingLeft" to 15, "paddingRight" to 15, "backgroundColor" to "#ffffff", "borderBottomWidth" to 1, "borderBottomColor" to "#f7f7f7")), "my-row-title" to padStyleMapOf(utsMapOf("flex" to 1, "fontSize" to 15)), "my-row-value" to padStyleMapOf(utsMapOf("fontSize" to 13, "color" to "#919191")), "my-notice" to padStyleMapOf(utsMapOf("flexDirection" to "row", "backgroundColor" to "#fff3e0", "padding" to 10)), "my-notice-button" to padStyleMapOf(utsMapOf("color" to "#FE5722")), "my-switch-on" to padStyleMapOf(utsMapOf("backgroundColor" to "#42b983")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("tabViewHeight" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        /**
         * Maps the names used by resolveComponent in render to their component classes. A name
         * missing here would leave that child unresolved.
         */
        var components: Map<String, CreateVueComponent> = utsMapOf("Binding" to GenPagesMyBindingBindingClass, "UserTips" to GenPagesMyUserTipsUserTipsClass, "UserLang" to GenPagesMyUserLangUserLangClass, "UserTogeter" to GenPagesMyUserTogeterUserTogeterClass, "AccountBox" to GenPagesMyUserTogeterAccountBoxAccountBoxClass, "QrcodeBox" to GenPagesMyQrcodeBoxQrcodeBoxClass)
    }
}
