package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

open class GenPagesTipsTips : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun(){
            handelList()
        }
        , __ins)
    }
    open lateinit var handelAdd: () -> Unit
    open lateinit var handelList: () -> Unit
    open lateinit var xtipsAdd: () -> Unit
    open lateinit var handelTipsDelete: (id: Number) -> Unit
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun `$initMethods`() {
        this.xtipsAdd = fun(){
            console.log("xtipsAdd")
            uni__emit("tips_show", true)
        }
        this.handelAdd = fun() {
            handelList()
        }
        this.handelList = fun() {
            request(true, "/api/v1/tips/", "GET", object : UTSJSONObject() {
                var page: Number = 1
            }, requestOptions(fun(res: ResponseStatus){
                if (numberEquals(res.status, 200)) {
                    console.log(res.data)
                    this.tipsList = res.data["results"] as UTSArray<UTSJSONObject>
                }
            }
            ))
        }
        this.handelTipsDelete = fun(id: Number){
            console.log("id", id)
            showModal(ShowModalOptions(title = this.`$t`("tips.tips"), content = this.`$t`("tips.deleteTips"), success = fun(res: ShowModalSuccess){
                if (res.confirm) {
                    request(true, "/api/v1/tips/" + id + "/", "DELETE", UTSJSONObject(), requestOptions(fun(res: ResponseStatus){
                        if (numberEquals(res.status, 200)) {
                            showToast(ShowToastOptions(title = this.`$t`("tips.deleteSucess"), duration = 2000, success = fun(success: ShowToastSuccess){
                                this.handelList()
                            }
                            ))
                        }
                    }
                    ))
                }
            }
            ))
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf("tabViewHeight" to utsMapOf<String, Any?>()))
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf("refreshBox" to GenPagesTipsRefreshBoxRefreshBoxClass, "TipsAdd" to GenPagesTipsTipsAddTipsAddClass)
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                        styles0
                    ))
            }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf("message-warp" to padStyleMapOf(utsMapOf("flex" to 1, "backgroundColor" to "#f5f5f5")), "content-item" to padStyleMapOf(utsMapOf("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0, "backgroundColor" to "#ffffff", "borderRadius" to 5)), "message-content-item" to padStyleMapOf(utsMapOf("flexDirection" to "row", "display" to "flex", "alignItems" to "center")), "message-content-item-font" to padStyleMapOf(utsMapOf("fontSize" to 16, "color" to "#666666", "marginBottom" to 10)), "message-content-item-text" to padStyleMapOf(utsMapOf("fontSize" to 14, "color" to "#666666")), "text" to padStyleMapOf(utsMapOf("fontSize" to 14, "color" to "#666666", "lineHeight" to "20px")), "message-box1" to padStyleMapOf(utsMapOf("backgroundColor" to "#ffffff", "borderRadius" to 5, "marginTop" to "20rpx", "marginRight" to "20rpx", "marginBottom" to "20rpx", "marginLeft" to "20rpx", "fontSize" to "28rpx", "color" to "#666666")), "message-content" to padStyleMapOf(utsMapOf("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "message-footer" to padStyleMapOf(utsMapOf("textAlign" to "right", "fontSize" to 12, "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx", "color" to "#999999")), "no-liuyan" to padStyleMapOf(utsMapOf("textAlign" to "center", "height" to "100%", "color" to "#999999", "display" to "flex", "justifyContent" to "center", "alignContent" to "center")), "no-liuyan-text" to padStyleMapOf(utsMapOf("marginTop" to 100, "marginRight" to "auto", "marginBottom" to 100, "marginLeft" to "auto", "fontSize" to 14, "color" to "#666666")), "message-delete" to padStyleMapOf(utsMapOf("height" to 30, "flexDirection" to "row-reverse")), "message-delete-icon" to padStyleMapOf(utsMapOf("width" to 20, "height" to 20, "backgroundColor" to "#e1e1e1", "borderRadius" to 10, "textAlign" to "center", "lineHeight" to "20px", "color" to "#ffffff", "fontSize" to 12)))
            }
    }
    open var tabViewHeight: Any? by `$props`
    open var tipsList: UTSArray<UTSJSONObject> by `$data`
    open var refresherTriggered: Boolean by `$data`
    open var refresherThreshold: Number by `$data`
    open var pullingDistance: Number by `$data`
    open var resetting: Boolean by `$data`
    open var showScrollbar: Boolean by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("tipsList" to UTSArray<UTSJSONObject>(), "refresherTriggered" to false, "refresherThreshold" to 40, "pullingDistance" to 0, "resetting" to false, "showScrollbar" to false)
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_TipsAdd = resolveComponent("TipsAdd")
        return if (numberEquals(_ctx.tipsList.length, 0)) {
            createElementVNode("view", utsMapOf("key" to 0, "class" to "no-liuyan", "style" to normalizeStyle(utsMapOf("height" to "${_ctx.tabViewHeight}px"))), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "no-liuyan-text", "onClick" to _ctx.xtipsAdd), toDisplayString(_ctx.`$t`("tips.addTips")), 9, utsArrayOf(
                    "onClick"
                )),
                createVNode(_component_TipsAdd, utsMapOf("onHandelAdd" to _ctx.handelAdd), null, 8, utsArrayOf(
                    "onHandelAdd"
                ))
            ), 4)
        } else {
            createElementVNode("view", utsMapOf("key" to 1, "style" to normalizeStyle(utsMapOf("height" to "${_ctx.tabViewHeight}px"))), utsArrayOf(
                createElementVNode("list-view", utsMapOf("class" to "message-warp", "refresher-default-style" to "none", "refresher-enabled" to false, "style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
                    createElementVNode(Fragment, null, RenderHelpers.renderList(_ctx.tipsList, fun(tip, __key, __index, _cached): Any {
                        return createElementVNode("list-item", utsMapOf("class" to "message-box1"), utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "message-delete", "onClick" to fun(){
                                _ctx.handelTipsDelete(tip["id"] as Number)
                            }
                            ), utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "message-delete-icon tab-item-icon uni-icon"), toDisplayString("\uE839"))
                            ), 8, utsArrayOf(
                                "onClick"
                            )),
                            createElementVNode("view", utsMapOf("class" to "message-content"), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "message-content-item"), utsArrayOf(
                                    createElementVNode("text", utsMapOf("class" to "message-content-item-font"), toDisplayString(tip["title"]), 1)
                                )),
                                createElementVNode("view", utsMapOf("class" to "message-content-item"), utsArrayOf(
                                    createElementVNode("text", utsMapOf("class" to "uni-icon", "style" to normalizeStyle(utsMapOf("color" to "#1e90ff", "margin-right" to "10px"))), toDisplayString("\uE83A"), 4),
                                    createElementVNode("text", utsMapOf("class" to "message-content-item-text"), toDisplayString(tip["category"]), 1)
                                )),
                                createElementVNode("view", utsMapOf("class" to "message-content-item"), utsArrayOf(
                                    createElementVNode("text", utsMapOf("class" to "uni-icon", "style" to normalizeStyle(utsMapOf("color" to "#ff0000", "margin-right" to "10px"))), toDisplayString("\uE845"), 4),
                                    createElementVNode("text", utsMapOf("class" to "message-content-item-text"), toDisplayString(_ctx.`$t`("tips.pinlv")) + " " + toDisplayString(tip["time"]), 1)
                                ))
                            )),
                            createElementVNode("text", utsMapOf("class" to "message-footer"), toDisplayString(tip["create_time"]), 1)
                        ))
                    }
                    ), 256)
                ), 4),
                createVNode(_component_TipsAdd, utsMapOf("onHandelAdd" to _ctx.handelAdd), null, 8, utsArrayOf(
                    "onHandelAdd"
                ))
            ), 4)
        }
    }
}
