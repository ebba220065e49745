package uni.UNI828CDE4

import android.content.Intent
import android.provider.Settings
import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.showModal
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.pyBackground.permissionBle
import uts.sdk.modules.pyBackground.requestBle

/**
 * The my tab: the account's rows, each opening its picker, page or confirm; the permission notice
 * with its way to fix it; and the pickers and popups of the account.
 */
open class GenPagesMyMy : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            uni__on("my-box", GenPagesMyMyInitMethods9)
        }, __ins)
        onUnmounted(fun() {
            uni__off("my-box", GenPagesMyMyInitMethods9)
        }, __ins)
    }
    open var tabViewHeight: Any? by `$props`
    open var profile: Profile by `$data`
    open var username: String by `$data`
    open var name: String by `$data`
    open var tips: String by `$data`
    open var bleNotice: String by `$data`
    open var togeter: String by `$data`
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
        val _component_Binding = resolveComponent("Binding")
        val _component_UserTips = resolveComponent("UserTips")
        val _component_UserLang = resolveComponent("UserLang")
        val _component_UserTogeter = resolveComponent("UserTogeter")
        val _component_AccountBox = resolveComponent("AccountBox")
        val _component_QrcodeBox = resolveComponent("QrcodeBox")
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
    override fun data(): Map<String, Any?> {
        return utsMapOf("profile" to computed(GenPagesMyMyData1), "username" to computed(GenPagesMyMyData2), "name" to computed(GenPagesMyMyData3), "tips" to computed(fun(): String {
            return state.tips
        }), "bleNotice" to computed(fun(): String {
            return state.bleNotice
        }), "togeter" to computed(GenPagesMyMyData6), "bindingStatus" to computed(GenPagesMyMyData7), "notic_listener" to computed(GenPagesMyMyData8))
    }
    override fun `$initMethods`() {
        val page = this
        this.handelBinding = fun() {
            (this.`$refs`["child1"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelZhuxiao = fun() {
            showModal(ShowModalOptions(title = `$t`("my.zhuxiao1"), content = `$t`("my.zhuxiao2"), success = GenPagesMyMyInitMethods2_1(page)))
        }
        this.handelTogeter = fun() {
            (this.`$refs`["child4"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelYinshi = GenPagesMyMyInitMethods4
        this.handelPower = fun() {
            showModal(ShowModalOptions(title = `$t`("my.lanya1"), content = `$t`("my.lanya2"), confirmText = `$t`("my.lanya3"), success = GenPagesMyMyInitMethods5_1))
        }
        this.handelLogout = fun() {
            showModal(ShowModalOptions(title = `$t`("my.tuichutitle"), content = `$t`("my.tuichucontent"), success = GenPagesMyMyInitMethods6_1(page)))
        }
        this.handelMessage = GenPagesMyMyInitMethods7
        this.handelPassword = GenPagesMyMyInitMethods8
        this.handelQrcode = GenPagesMyMyInitMethods10
        this.handelLang = fun() {
            (this.`$refs`["child3"] as VueComponent).`$callMethod`("show2close", true)
        }
        this.handelTips = fun() {
            showModal(ShowModalOptions(title = `$t`("my.model1"), content = `$t`("my.model2"), success = GenPagesMyMyInitMethods12_1(page)))
        }
        this.handelNotice = fun() {
            notificationAuthorize(fun(enabled: Boolean) {
                setNotificationAuthorized(if (enabled) "authorized" else "denied")
            })
        }
        this.handelName = GenPagesMyMyInitMethods14
        this.handelPermissionOpen = fun() {
            val notice = this.bleNotice
            if (notice == "my.blequanxianweikaiqi") {
                requestBle()
                BleStatusCallback(fun(ready: Boolean) {
                    setSupportBle(if (ready) 0 else permissionBle())
                })()
            } else if (notice == "my.bleopen") {
                UTSAndroid.getUniActivity()!!.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (notice == "my.weizhinoshouquan") {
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
                this.handelNotice()
            }
        }
        this.handelJianting = fun() {
            if (this.notic_listener) {
                notificationListenerDisable(GenPagesMyMyInitMethods16_1)
            } else {
                notificationListenerEnable(GenPagesMyMyInitMethods16_2)
            }
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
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
        var components: Map<String, CreateVueComponent> = utsMapOf("Binding" to GenPagesMyBindingBindingClass, "UserTips" to GenPagesMyUserTipsUserTipsClass, "UserLang" to GenPagesMyUserLangUserLangClass, "UserTogeter" to GenPagesMyUserTogeterUserTogeterClass, "AccountBox" to GenPagesMyUserTogeterAccountBoxAccountBoxClass, "QrcodeBox" to GenPagesMyQrcodeBoxQrcodeBoxClass)
    }
}
