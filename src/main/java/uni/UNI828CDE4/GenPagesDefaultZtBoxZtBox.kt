package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode as _createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.createVNode as _createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent as _resolveComponent
import io.dcloud.uniapp.vue.toDisplayString as _toDisplayString
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.pyRecorder.RecorderAudio
import uts.sdk.modules.pyRecorder.requestRecorderManager

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesDefaultZtBoxZtBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        val ztShow = fun(z: Boolean){
					console.log("hahahah")
					this.show = true
				}
        onMounted(fun() {
            uni__on("zt_show", ztShow)
        }
        , __ins)
        onUnmounted(fun() {
            uni__off("zt_show", ztShow)
        }
        , __ins)
    }
    open var show: Boolean by `$data`
    open var st_value: String by `$data`
    open var st_tip: Any? by `$data`
    open var duration: Number by `$data`
    open var path: String by `$data`
    open var isRecord: Boolean by `$data`
    open var isRecordStatus: Boolean by `$data`
    open var st_category: Number by `$data`
    open var recorder: RecorderAudio? by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("show" to false, "st_value" to "", "st_tip" to `$t`("default.stshuohua"), "duration" to 1, "path" to "", "isRecord" to false, "isRecordStatus" to false, "st_category" to 1, "recorder" to null)
    }
    open lateinit var handelCategory: () -> Number
    open lateinit var handelStConfirm: () -> Unit
    open lateinit var startRecord: () -> Unit
    open lateinit var endRecord: () -> Unit
    open lateinit var handelVoice: () -> Unit
    open lateinit var handelCloseVoice: () -> Unit
    override fun `$initMethods`() {
        this.handelCategory = fun(): Number {
            return if (numberEquals(this.st_category, 1)) {
                0
            } else {
                1
            }
        }
        this.handelStConfirm = fun() {
            if ((numberEquals(this.st_category, 2) || numberEquals(this.st_category, 3))) {
                if (this.path.length == 0) {
                    showToast(ShowToastOptions(
                        "不得发布空的字条",
                        "error"
                    ))
                    return
                }
                uploadSt(this.path, fun(filePath: String){
                    console.log("uploadSt:" + filePath)
                    val obj = object : UTSJSONObject() {
                        var path = filePath
                        var duration = this@GenPagesDefaultZtBoxZtBox.duration
                    }
                    val body = JSON.stringify(obj)
                    val category = this.handelCategory()
                    request(true, "/api/v1/st/savex/", "POST", UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("category", category), utsArrayOf("body", body)))), requestOptions(fun(res: ResponseStatus) {
                        if (numberEquals(res.status, 200)) {
                            showToast(ShowToastOptions(
                                "小纸条发送成功!",
                                "success"
                            ))
                            send_target_msg(MessageEvent(
                                "发送字条",
                                "发送字条",
                                "r1"
                            ))
                            this.st_value = ""
                            this.path = ""
                            this.st_category = 2
                            this.show = false
                        }
                    }
                    ))
                }
                )
            } else {
                if (this.st_value.length == 0) {
                    showToast(ShowToastOptions(
                        "不能传空白纸条哦!",
                        "none"
                    ))
                    return
                }
                val category = this.handelCategory()
                request(true, "/api/v1/st/savex/", "POST", UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("category", category), utsArrayOf("body", this.st_value)))), requestOptions(fun(res: ResponseStatus) {
                    if (numberEquals(res.status, 200)) {
                        showToast(ShowToastOptions(
                            "小纸条发送成功!",
                            "none"
                        ))
                        send_target_msg(MessageEvent(
                            "发送字条",
                            "发送字条",
                            "r1"
                        ))
                        this.st_value = ""
                        this.show = false
                    }
                }
                ))
            }
        }
        this.startRecord = fun() {
            if (!this.isRecordStatus) {
                showToast(ShowToastOptions(
                    "请开启麦克风权限",
                    "error"
                ))
                return
            }
            console.log("startRecord")
            this.st_tip = `$t`("default.stshuohua2")
            this.isRecord = true
            this.recorder = RecorderAudio()
            this.recorder!!.prepare(fun(msg: String){
                console.log(msg)
            }
            )
            this.recorder!!.start(fun(msg: String){
                console.log(msg)
                if (msg.length == 0) {
                    this.isRecordStatus = true
                }
            }
            )
        }
        this.endRecord = fun() {
            console.log("endRecord")
            console.log(this.isRecordStatus)
            if (this.isRecordStatus) {
                this.isRecord = false
                this.st_tip = `$t`("default.stshuohua")
                this.st_category = 3
                this.recorder!!.stop(fun(file: String, millis: Number){
                    this.path = file
                    if (millis < 1000) {
                        this.duration = 1
                    } else {
                        this.duration = Math.round(millis / 1000)
                    }
                    console.log(this.duration)
                }
                )
            }
        }
        this.handelVoice = fun() {
            if (numberEquals(this.st_category, 1)) {
                this.st_category = 2
                this.st_tip = `$t`("default.stshuohua")
                requestRecorderManager(fun(granted: Boolean){
                    console.log(granted)
                    this.isRecordStatus = granted
                }
                )
            } else if (numberEquals(this.st_category, 2)) {
                this.st_category = 1
            } else if (numberEquals(this.st_category, 3)) {
                this.st_category = 2
            }
        }
        this.handelCloseVoice = fun() {
            this.st_category = 2
            this.path = ""
        }
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_PlayVoice = _resolveComponent("PlayVoice")
        return withDirectives(_createElementVNode("view", utsMapOf("class" to "st-pup-main"), utsArrayOf(
            _createElementVNode("view", utsMapOf("class" to "st-pup-bg")),
            _createElementVNode("view", utsMapOf("class" to "st-pup-box"), utsArrayOf(
                _createElementVNode("view", utsMapOf("class" to "st-pup-box-header"), utsArrayOf(
                    _createElementVNode("view", utsMapOf(
                        "class" to "st-pub-box-header-voice",
                        "onClick" to _ctx.handelVoice
                    ), utsArrayOf(
                        if (numberEquals(_ctx.st_category, 1)) {
                            _createElementVNode("view", utsMapOf("key" to 0, "class" to "st-pub-box-header-voice-img"), utsArrayOf(
                                _createElementVNode("text", utsMapOf(
                                    "class" to "uni-icon",
                                    "style" to normalizeStyle(utsMapOf("font-weight" to "bold"))
                                ), _toDisplayString("\ue822"), 4)
                            ))
                        } else {
                            if (numberEquals(_ctx.st_category, 2)) {
                                _createElementVNode("view", utsMapOf("key" to 1, "class" to "st-pub-box-header-voice-img"), utsArrayOf(
                                    _createElementVNode("text", utsMapOf(
                                        "class" to "uni-icon",
                                        "style" to normalizeStyle(utsMapOf("font-weight" to "bold"))
                                    ), _toDisplayString("\ue737"), 4)
                                ))
                            } else {
                                if (numberEquals(_ctx.st_category, 3)) {
                                    _createElementVNode("view", utsMapOf("key" to 2, "class" to "st-pub-box-header-voice-img"), utsArrayOf(
                                        _createElementVNode("text", utsMapOf(
                                            "class" to "uni-icon",
                                            "style" to normalizeStyle(utsMapOf("font-weight" to "bold"))
                                        ), _toDisplayString("\uec4b"), 4)
                                    ))
                                } else {
                                    _createCommentVNode("v-if", true)
                                }
                            }
                        }
                    ), 8, utsArrayOf(
                        "onClick"
                    )),
                    " " + _toDisplayString(`$t`("default.zitiao"))
                )),
                _createElementVNode("view", utsMapOf("class" to "st-pup-box-content", "style" to normalizeStyle(utsMapOf("height" to "120px", "padding" to "10px"))), utsArrayOf(
                    if (numberEquals(_ctx.st_category, 1)) {
                        _createElementVNode("textarea", utsMapOf(
                            "key" to 0,
                            "auto-height" to false,
                            "maxlength" to "50",
                            "modelValue" to _ctx.st_value,
                            "onInput" to fun(`$event`: UniInputEvent){
                                _ctx.st_value = `$event`.detail.value
                            },
                            "placeholder" to `$t`("default.zitiaoContent"),
                            "style" to normalizeStyle(utsMapOf("width" to "100%", "font-size" to "14px", "color" to "#999"))
                        ), null, 44, utsArrayOf(
                            "modelValue",
                            "onInput",
                            "placeholder"
                        ))
                    } else {
                        if (numberEquals(_ctx.st_category, 2)) {
                            _createElementVNode("view", utsMapOf(
                                "key" to 1,
                                "class" to "st-pup-box-content-voice",
                                "onTouchstart" to _ctx.startRecord,
                                "onTouchend" to _ctx.endRecord
                            ), utsArrayOf(
                                _createElementVNode("view", utsMapOf("class" to "st-pub-box-button"), utsArrayOf(
                                    if (isTrue(_ctx.isRecord)) {
                                        _createElementVNode("text", utsMapOf(
                                            "key" to 0,
                                            "class" to "uni-icon uni-icon-big",
                                            "style" to normalizeStyle(utsMapOf("color" to "#999"))
                                        ), _toDisplayString("\ue737"), 4)
                                    } else {
                                        _createElementVNode("text", utsMapOf(
                                            "key" to 1,
                                            "class" to "uni-icon uni-icon-big",
                                            "style" to normalizeStyle(utsMapOf("color" to "#999"))
                                        ), _toDisplayString("\ue738"), 4)
                                    }
                                )),
                                _createElementVNode("text", utsMapOf("class" to "st-pub-box-button-font"), _toDisplayString(_ctx.st_tip), 1)
                            ), 40, utsArrayOf(
                                "onTouchstart",
                                "onTouchend"
                            ))
                        } else {
                            if (numberEquals(_ctx.st_category, 3)) {
                                _createElementVNode("view", utsMapOf("key" to 2, "class" to "st-pup-box-content-voice-player"), utsArrayOf(
                                    _createVNode(_component_PlayVoice, utsMapOf(
                                        "path" to _ctx.path,
                                        "duration" to _ctx.duration,
                                        "category" to 2
                                    ), null, 8, utsArrayOf(
                                        "path",
                                        "duration"
                                    )),
                                    _createElementVNode("text", utsMapOf(
                                        "class" to "uni-icon st-pup-box-content-voice-player-close",
                                        "onClick" to _ctx.handelCloseVoice
                                    ), _toDisplayString("\ue839"), 8, utsArrayOf(
                                        "onClick"
                                    ))
                                ))
                            } else {
                                _createCommentVNode("v-if", true)
                            }
                        }
                    }
                ), 4),
                _createElementVNode("view", utsMapOf("class" to "st-pup-box-footer"), utsArrayOf(
                    _createElementVNode("text", utsMapOf(
                        "class" to "st-pup-box-footer-button",
                        "style" to normalizeStyle(utsMapOf("border-right" to "1px solid #e1e1e1")),
                        "onClick" to fun(){
                            _ctx.show = false
                        }
                    ), _toDisplayString(`$t`("default.cancel")), 13, utsArrayOf(
                        "onClick"
                    )),
                    _createElementVNode("text", utsMapOf(
                        "class" to "st-pup-box-footer-button",
                        "onClick" to _ctx.handelStConfirm
                    ), _toDisplayString(`$t`("default.confirm")), 9, utsArrayOf(
                        "onClick"
                    ))
                ))
            ))
        ), 512), utsArrayOf(
            utsArrayOf(
                vShow,
                _ctx.show
            )
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf("PlayVoice" to GenComponentsPlayVoicePlayVoiceClass)
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("st-pup-main" to padStyleMapOf(utsMapOf("zIndex" to 10002, "position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "flex" to 1, "alignItems" to "center", "justifyContent" to "center")), "st-pup-bg" to padStyleMapOf(utsMapOf("backgroundColor" to "#333333", "opacity" to 0.7, "width" to "100%", "height" to "100%", "position" to "absolute", "left" to 0, "top" to 0)), "st-pup-box" to padStyleMapOf(utsMapOf("width" to "80%", "borderRadius" to 10, "backgroundColor" to "#ffffff")), "st-pup-box-content-voice" to padStyleMapOf(utsMapOf("marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto", "fontSize" to "28rpx", "width" to "142rpx", "textAlign" to "center", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "st-pup-box-header" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "textAlign" to "center", "height" to 45, "lineHeight" to "45px", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "st-pub-box-header-voice" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "20rpx", "top" to "10rpx", "width" to 40, "height" to 40, "lineHeight" to "20px", "backgroundColor" to "#e1e1e1", "borderRadius" to 20, "opacity" to 0.8, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "st-pub-box-header-voice-img" to padStyleMapOf(utsMapOf("width" to 15, "height" to 15, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "st-pup-box-footer" to padStyleMapOf(utsMapOf("flex" to 1, "flexDirection" to "row", "alignItems" to "center", "fontSize" to "32rpx", "textAlign" to "center", "height" to "100rpx", "lineHeight" to "100rpx", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#e1e1e1")), "st-pup-box-footer-button" to padStyleMapOf(utsMapOf("width" to "50%", "height" to "100rpx", "lineHeight" to "100rpx", "textAlign" to "center")), "st-pub-box-button" to padStyleMapOf(utsMapOf("width" to "120rpx", "height" to "120rpx", "textAlign" to "center", "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#e1e1e1", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to "20rpx", "borderRadius" to "60rpx")), "st-pup-box-content-voice-player" to padStyleMapOf(utsMapOf("position" to "relative", "top" to 30, "left" to 30, "width" to "60%", "paddingRight" to 20)), "st-pup-box-content-voice-player-close" to padStyleMapOf(utsMapOf("color" to "#999999", "position" to "absolute", "right" to 0, "top" to 0, "zIndex" to 10010, "width" to 20, "height" to 20)), "st-pub-box-button-font" to padStyleMapOf(utsMapOf("fontSize" to 12, "color" to "#888888")))
            }
    }
}
