package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesDefaultDefault : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad(fun(_: OnLoadOptions) {}, __ins)
        onUnload(fun() {}, __ins)
        val profileRefer = fun() {
            this.handel_profile()
        }
        onUnmounted(fun() {
            uni__off("profile_refer", profileRefer)
        }, __ins)
        onMounted(fun() {
            this.handel_profile()
            uni__on("profile_refer", profileRefer)
        }, __ins)
        this.`$watch`(fun(): Any? {
            return this.notificationAuthorized
        }, fun(num: String, oldNum: String) {
            if (num == "authorized" && oldNum == "denied") {
                console.log("新:" + num)
                console.log("老:" + oldNum)
            }
        })
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_swiperBox = resolveComponent("swiperBox")
        val _component_sT = resolveComponent("sT")
        val _component_messAge = resolveComponent("messAge")
        val _component_ztBox = resolveComponent("ztBox")
        return createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "" + _ctx.tabViewHeight + "px", "backgroundColor" to "#f5f5f5")), "showScrollbar" to _ctx.showScrollbar), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "box-image"), utsArrayOf(
                createVNode(_component_swiperBox)
            )),
            createElementVNode("view", utsMapOf("class" to "box-border"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "circle_rect")),
                createElementVNode("view", utsMapOf("class" to "rounded_rect", "style" to normalizeStyle(utsMapOf("background-color" to "#42b983"))), null, 4),
                createElementVNode("view", utsMapOf("class" to "circle_rect"))
            )),
            createVNode(_component_sT),
            createVNode(_component_messAge),
            createVNode(_component_ztBox),
            createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("height" to "30px"))), null, 4)
        ), 12, utsArrayOf(
            "showScrollbar"
        ))
    }
    open var tabViewHeight: Any? by `$props`
    open var showScrollbar: Boolean by `$data`
    open var notificationAuthorized: String by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("showScrollbar" to false, "notificationAuthorized" to computed<String>(fun(): String {
            return state.notificationAuthorized
        }))
    }
    override fun `$initMethods`() {
        this.handel_profile = fun() {
            request(true, "/api/v1/photo/index/", "GET", UTSJSONObject(), requestOptions(success = fun(res: ResponseStatus){
                console.log("???????????????????", res)
                if (numberEquals(res.status, 200)) {
                    setProfile(res.data)
                } else {
                    setProfile(UTSJSONObject())
                }
            }
            ))
        }
    }
    open lateinit var handel_profile: () -> Unit
    companion object {
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("tabViewHeight" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf("swiperBox" to GenPagesDefaultSwiperBoxSwiperBoxClass, "sT" to GenPagesDefaultStStClass, "messAge" to GenPagesDefaultMessageMessageClass, "ztBox" to GenPagesDefaultZtBoxZtBoxClass)
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                        styles0
                    ))
            }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf("box-image" to padStyleMapOf(utsMapOf("borderRadius" to "10rpx", "marginTop" to "18rpx", "marginRight" to "18rpx", "marginBottom" to "18rpx", "marginLeft" to "18rpx", "overflow" to "hidden", "position" to "relative")), "box-border" to padStyleMapOf(utsMapOf("flexDirection" to "row", "justifyContent" to "center", "marginTop" to "30rpx", "marginRight" to 0, "marginBottom" to "30rpx", "marginLeft" to 0)), "circle_rect" to padStyleMapOf(utsMapOf("width" to "14rpx", "height" to "14rpx", "borderRadius" to "10rpx", "backgroundColor" to "#999999", "borderWidth" to 0, "fontSize" to "28rpx")))
            }
    }
}
