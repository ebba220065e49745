package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesDefaultStSt : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var profile: UTSJSONObject by `$data`
    open var st_category: Number by `$data`
    open lateinit var handelPath: (key: String) -> String
    override fun `$render`(): Any? {
        val _component_PlayVoice = resolveComponent("PlayVoice")
        return createElementVNode("view", utsMapOf("class" to "st"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "st-title"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "st-title-text"), toDisplayString(this.`$t`("default.zitiao")), 1)
            )),
            if (numberEquals(this.st_category, 0)) {
                createElementVNode("view", utsMapOf("key" to 0, "class" to "st-content"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "st-content-unline"), toDisplayString(this.profile["st_body"] as String), 1)
                ))
            } else {
                if (numberEquals(this.st_category, 1)) {
                    createElementVNode("view", utsMapOf("key" to 1, "class" to "st-content"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "st-pup-box-content-voice-player"), utsArrayOf(
                            createVNode(_component_PlayVoice, utsMapOf("path" to this.handelPath("path"), "duration" to this.handelPath("duration"), "category" to 1), null, 8 /* PROPS */, utsArrayOf(
                                "path",
                                "duration"
                            ))
                        ))
                    ))
                } else {
                    createElementVNode("view", utsMapOf("key" to 2, "class" to "st-content"), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "st-content-unline"), toDisplayString(this.`$t`("default.nozitiao")), 1)
                    ))
                }
            },
            createElementVNode("view", utsMapOf("class" to "st-footer"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "st-footer-tip"), toDisplayString(this.profile["st_create_time"] as String?), 1)
            ))
        ))
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf(
            "profile" to computed<UTSJSONObject>(fun(): UTSJSONObject {
                return state.profile
            }),
            "st_category" to computed<Number>(fun(): Number {
                return (state.profile["st_category"] as Number?) ?: 2
            })
        )
    }
    override fun `$initMethods`() {
        this.handelPath = fun(key: String): String {
            try {
                if (key == "duration") {
                    // duration is stored as a number and passed on as text
                    return ((this.profile["st_body"] as UTSJSONObject)[key] as Number).toString()
                } else {
                    return (this.profile["st_body"] as UTSJSONObject)[key] as String
                }
            } catch (e: Throwable) {
                return ""
            }
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf("st" to padStyleMapOf(utsMapOf("paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "marginTop" to "18rpx", "marginRight" to "18rpx", "marginBottom" to "60rpx", "marginLeft" to "18rpx", "backgroundColor" to "#fffcf6", "borderRadius" to 10)), "st-title" to padStyleMapOf(utsMapOf("textAlign" to "center", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "st-title-text" to padStyleMapOf(utsMapOf("fontSize" to 15, "height" to "80rpx", "lineHeight" to "80rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f7f7f7")), "st-content" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "fontWeight" to "normal", "fontStyle" to "normal", "color" to "#5a5a5a", "lineHeight" to "30px", "height" to 100)), "st-content-unline" to padStyleMapOf(utsMapOf("height" to 100, "letterSpacing" to "6rpx", "fontSize" to 14, "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10, "color" to "#333333")), "st-footer" to padStyleMapOf(utsMapOf("flexDirection" to "row-reverse", "backgroundColor" to "#fffcf6")), "st-footer-tip" to padStyleMapOf(utsMapOf("fontSize" to 13, "color" to "#919191")), "st-pup-box-content-voice-player" to padStyleMapOf(utsMapOf("position" to "relative", "top" to 30, "left" to 30, "width" to "50%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf("PlayVoice" to GenComponentsPlayVoicePlayVoiceClass)
    }
}
