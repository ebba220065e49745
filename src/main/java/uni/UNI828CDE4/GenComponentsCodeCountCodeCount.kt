package uni.UNI828CDE4

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getPushClientId
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import java.net.URLEncoder
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess

open class GenComponentsCodeCountCodeCount : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onUnload(fun() {
            if (tick > -1) {
                clearInterval(tick)
            }
        }
        , __ins)
    }
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("view", utsMapOf("class" to "code-count"), utsArrayOf(
            if (numberEquals(category, 1)) {
                createElementVNode("view", utsMapOf("key" to 0, "onClick" to _ctx.handelCount), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "code-count-text"), toDisplayString(`$t`("forget.sendCode")), 1)
                ), 8, utsArrayOf(
                    "onClick"
                ))
            } else {
                createElementVNode("view", utsMapOf("key" to 1), toDisplayString(_ctx.count), 1)
            }
        ))
    }
    open var username: Any? by `$props`
    open lateinit var handelCount: () -> Unit
    open var category: Number by `$data`
    open var count: Number by `$data`
    open var tick: Number by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("category" to 1, "count" to 300, "tick" to -1)
    }
    override fun `$initMethods`() {
        this.handelCount = fun() {
            var username = this.username as String
            if (username.length == 0) {
                showToast(ShowToastOptions(title = `$t`("forget.username"), icon = "none"));
                return
            }
            getPushClientId(GetPushClientIdOptions(success = fun(res: GetPushClientIdSuccess){
                console.log(1)
                console.log(res)
                val cid = res.cid
                val ret = getSystemInfoSync()
                console.log("???????????????????????", ret.appLanguage)
                request(false, "/api/v1/push_sms/?phone=" + URLEncoder.encode(username, "UTF-8") + "&deviceid=" + cid + "&lang=" + ret.appLanguage, "GET", UTSJSONObject(), requestOptions(success = fun(res: ResponseStatus){
                    
                    console.log(res)
                    if (numberEquals(res.status, 200)) {
                        showToast(ShowToastOptions(title = `$t`("forget.sendSucess"), duration = 3000))
                        this.category = 2
                        this.tick = setInterval(fun(){
                            if (numberEquals(this.count, 0)) {
                                clearInterval(this.tick)
                                this.category = 1
                                this.count = 300
                                return
                            }
                            this.count = this.count - 1
                        }
                        , 1000)
                    }
                }))
            }, fail = fun(res: UniError){
                console.log(2)
                console.log(res)
                showToast(ShowToastOptions(title = res.errMsg, icon = "none"))
            }, complete = fun(res: Any){
                console.log(3)
                console.log(res)
            }))
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf("username" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("code-count" to padStyleMapOf(utsMapOf("width" to "100%", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#e1e1ee", "borderRadius" to 5, "height" to "100%")), "code-count-text" to padStyleMapOf(utsMapOf("fontSize" to 12, "color" to "#666666")))
            }
        
    }
}
