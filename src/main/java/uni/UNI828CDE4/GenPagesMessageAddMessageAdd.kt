package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesMessageAddMessageAdd : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad(fun(_: OnLoadOptions){
        }, __ins)
    }
    override fun `$render`(): Any? {
        val _component_BgEdit = resolveComponent("BgEdit")
        return createElementVNode("view", utsMapOf("class" to "container-box"), utsArrayOf(createVNode(_component_BgEdit, utsMapOf("onHandelValue" to handelValue), null, 8, utsArrayOf(
            "onHandelValue"
        )), createElementVNode("view", utsMapOf("class" to "xbody-footer"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "xbody-footer-mg1", "onClick" to submit), toDisplayString(`$t`("message_add.save")), 9, utsArrayOf(
                "onClick"
            ))
        ))))
    }
    open var category: Number by `$data`
    open var body: UTSArray<MessageItem> by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("category" to 1, "body" to UTSArray<MessageItem>())
    }
    override fun `$initMethods`() {
        this.handelValue = fun(`data`: UTSArray<MessageItem>){
            this.body = `data`
        }
        this.submit = fun(){
            console.log(this.body)
            if (numberEquals(this.body.length, 0)) {
                showToast(ShowToastOptions(title = `$t`("message_add.saveNotNull"), icon = "error"))
                return
            }
            showModal(ShowModalOptions(title = `$t`("message_add.tips"), content = `$t`("message_add.content"), success = fun(res){
                if (res.confirm) {
                    console.log(this.body.length)
                    request(true, "/api/v1/message/", "POST", object : UTSJSONObject() {
                        var body = JSON.stringify(this@GenPagesMessageAddMessageAdd.body)
                    }, requestOptions(fun(res: ResponseStatus){
                        if (numberEquals(res.status, 200)) {
                            showToast(ShowToastOptions(title = `$t`("message_add.saveSucess")))
                            console.log(res)
                            uni_navigateBack(NavigateBackOptions(success = fun(_){
                                uni__emit("refer-message", true)
                            }))
                            send_target_msg(MessageEvent("发送留言", "发送留言", "r1"))
                        }
                    }))
                }
            }))
        }
        this.handelPreviewImage = fun(src: String){
            console.log(src)
            handelPreviewImageCustom(src)
        }
    }
    open lateinit var handelValue: (`data`: UTSArray<MessageItem>) -> Unit
    open lateinit var submit: () -> Unit
    open lateinit var handelPreviewImage: (src: String) -> Unit
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf("BgEdit" to GenPagesMessageAddBgyxeditBgyxeditClass)
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    styles0
                ), utsArrayOf(
                    GenApp.styles
                ))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("container-box" to padStyleMapOf(utsMapOf("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "backgroundColor" to "#f7f7f7", "height" to "100%")), "xbody-footer" to padStyleMapOf(utsMapOf("width" to "100%", "height" to 40, "position" to "fixed", "left" to 0, "bottom" to 20, "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "xbody-footer-mg1" to padStyleMapOf(utsMapOf("textAlign" to "center", "width" to "90%", "lineHeight" to "40px", "height" to 40, "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#1e90ff", "borderRadius" to 10, "backgroundColor" to "#1e90ff", "color" to "#ffffff")), "xbody-footer-button" to padStyleMapOf(utsMapOf("color" to "#FBFBFB", "fontSize" to "32rpx"))
)
            }
    }
}
