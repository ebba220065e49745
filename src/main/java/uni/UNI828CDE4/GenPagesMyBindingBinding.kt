package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.pyBackground.disconnect
import uts.sdk.modules.pyBackground.scanBluetooth

open class GenPagesMyBindingBinding : VueComponent {
  constructor(__ins: ComponentInternalInstance) : super(__ins)
  override fun `$render`(): Any? {
    val _ctx = this
    val _component_Pickerx = resolveComponent("Pickerx")
    return createElementVNode(Fragment, null, utsArrayOf(
      if (isTrue(_ctx.show)) {
        createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
          createVNode(_component_Pickerx, utsMapOf("title" to `$t`("my.dbyingjian"), "datax" to _ctx.datax, "onHandelPicker" to _ctx.handelBinding, "onShow2close" to _ctx.show2close), null, 8, utsArrayOf(
            "title",
            "datax",
            "onHandelPicker",
            "onShow2close"
          ))
        ))
      } else {
        createCommentVNode("v-if", true)
      },
      if (isTrue(_ctx.show1)) {
        createElementVNode("view", utsMapOf("key" to 1), utsArrayOf(
          createVNode(_component_Pickerx, utsMapOf("title" to `$t`("my.zhinengyingj"), "datax" to _ctx.devices, "onHandelPicker" to _ctx.handelBindingBle, "onShow2close" to _ctx.show2close1), null, 8, utsArrayOf(
            "title",
            "datax",
            "onHandelPicker",
            "onShow2close"
          ))
        ))
      } else {
        createCommentVNode("v-if", true)
      }
    ), 64)
  }
  open var show: Boolean by `$data`
  open var show1: Boolean by `$data`
  open var title: Any? by `$data`
  open var title1: Any? by `$data`
  open var datax: UTSArray<UTSArray<String>> by `$data`
  open var devices: UTSArray<UTSArray<String>> by `$data`
  open var bles: UTSArray<Map<String, String>> by `$data`
  open var isSupportBle: Number by `$data`
  open var gps_status: Boolean by `$data`
  open var notificationAuthorized: String by `$data`
  open var locationAuthorized: String by `$data`
  open var perstatus: Boolean by `$data`
  override fun data(): Map<String, Any?> {
    return utsMapOf(
      "show" to false,
      "show1" to false,
      "title" to `$t`("my.dbyingjian"),
      "title1" to `$t`("my.zhinengyingj"),
      "datax" to utsArrayOf(utsArrayOf(`$t`("my.dbyingjian"), `$t`("my.jiebangyingjian"))),
      "devices" to utsArrayOf(UTSArray<String>()),
      "bles" to utsArrayOf(Map<String, String>()),
      "isSupportBle" to computed<Number>(fun(): Number {
        return state.isSupportBle
      }
      ),
      "gps_status" to computed<Boolean>(fun(): Boolean {
        return state.gps_status
      }
      ),
      "notificationAuthorized" to computed<String>(fun(): String {
        return state.notificationAuthorized
      }
      ),
      "locationAuthorized" to computed<String>(fun(): String {
        return state.locationAuthorized
      }
      ),
      // false only when Bluetooth is on and both permissions are allowed
      "perstatus" to computed<Boolean>(fun(): Boolean {
        if (numberEquals(state.isSupportBle, 2) && state.notificationAuthorized == "allow" && state.locationAuthorized == "allow") {
          return false
        }
        return true
      }
      )
    )
  }
  override fun `$initMethods`() {
    // checks Bluetooth, location and permission state and reports the result to fn
    this.handelPer = fun(fn: (Boolean) -> Unit) {
      if (numberEquals(isSupportBle, 1)) {
        showToast(ShowToastOptions(
          title = `$t`("my.shebeinoble"),
          icon = "error"
        ))
        fn(false)
        return
      }
      if (numberEquals(isSupportBle, 2)) {
        showToast(ShowToastOptions(
          title = `$t`("my.shebeinoopen"),
          icon = "error"
        ))
        fn(false)
        return
      }
      if (!gps_status) {
        fn(false)
        showToast(ShowToastOptions(
          title = `$t`("my.weizhiweikaiqi"),
          icon = "error"
        ))
        return
      }
      if (notificationAuthorized == "denied") {
        fn(false)
        showToast(ShowToastOptions(
          title = `$t`("my.xiaoxitongzhiweidakai"),
          icon = "error"
        ))
        return
      }
      if (locationAuthorized == "denied") {
        fn(false)
        showToast(ShowToastOptions(
          title = `$t`("my.weizhishouquanweishouquan"),
          icon = "error"
        ))
        return
      }
      fn(true)
    }
    this.handelBle = fun() {
      console.log("handelBle")
      showLoading(ShowLoadingOptions(
        title = "搜索中..."
      ))
      scanBluetooth(fun(bles: UTSArray<Map<String, String>>){
        hideLoading()
        if (numberEquals(bles.length, 0)) {
          showModal(ShowModalOptions(
            title = `$t`("my.tips"),
            content = `$t`("my.shouliantips")
          ))
          return
        }
        this.bles = bles
        devices[0] = UTSArray<String>()
        bles.forEach(fun(v: Map<String, String>){
          val b = v.get("name")
          console.log(b)
          (devices[0] as UTSArray<String?>).push(b)
        })
        console.log("!!!!!!!!!!!!!!!!!!!!")
        console.log(bles)
        console.log(devices)
        if (devices.length > 0) {
          show = false
          show1 = true
        }
        setLocationAuthorized("authorized")
      })
    }
    this.handelBinding = fun(kVal: UTSArray<Number>) {
      console.log("handelBinding")
      console.log(kVal)
      if (numberEquals(kVal.length, 0)) {
        return
      }
      if (numberEquals(kVal.get(0), 0)) {
        handelPer(fun(rs){if(rs){handelBle()}})
      } else if (numberEquals(kVal.get(0), 1)) {
        showModal(ShowModalOptions(
          title = `$t`("my.tips2"),
          content = `$t`("my.shouliantips"),
          confirmText = `$t`("my.jiebang"),
          success = fun(res: ShowModalSuccess){
            if (res.confirm) {
              save_value("bluetooth","")
              console.log("解绑")
              sendServiceData("reset","0")
              disconnect()
            }
          }
        ))
      }
      show2close(false)
    }
    this.handelBindingBle = fun(kVal: UTSArray<Number>) {
      if (numberEquals(kVal.length, 0)) {
        return
      }
      console.log("绑定智能硬件")
      setBindingStatus(0)
      var mac = bles[kVal.get(0)].get("uuid")
      var names = devices[0] as UTSArray<String>
      var name = names.get(kVal.get(0))
      console.log("mac!!!!!!!!!!!!!!!!!!!!!!",mac)
      if (mac != null) {
        send_ble_name(name,mac)
        save_value("bluetooth",mac)
        sendServiceData("uuid",mac)
      }
      save_value("handelBindingx","1")
      show1 = false
    }
    this.show2close = fun(v: Boolean) {
      show = v
    }
    this.show2close1 = fun(v: Boolean) {
      show1 = v
    }
  }
  open lateinit var handelPer: (fn: (Boolean) -> Unit) -> Unit
  open lateinit var handelBle: () -> Unit
  open lateinit var handelBinding: (kVal: UTSArray<Number>) -> Unit
  open lateinit var handelBindingBle: (kVal: UTSArray<Number>) -> Unit
  open lateinit var show2close: (v: Boolean) -> Unit
  open lateinit var show2close1: (v: Boolean) -> Unit
  companion object {
    val styles: Map<String, Map<String, Map<String, Any>>>
      get() {
        return normalizeCssStyles(
          UTSArray()
        )
      }
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = utsMapOf()
    var emits: Map<String, Any?> = utsMapOf()
    var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
    var propsNeedCastKeys: UTSArray<String> = UTSArray()
    var components: Map<String, CreateVueComponent> = utsMapOf()
  }
}
