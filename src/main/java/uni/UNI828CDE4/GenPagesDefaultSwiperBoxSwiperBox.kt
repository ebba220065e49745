package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("USELESS_ELVIS")
open class GenPagesDefaultSwiperBoxSwiperBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open lateinit var handelPreviewImage: (src: String) -> Unit
    open lateinit var handelUpload: () -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        return createElementVNode("view", null, utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "uni-margin-wrap"), utsArrayOf(
                createElementVNode("swiper", utsMapOf("class" to "swiper", "circular" to "", "indicator-dots" to indicatorDots, "autoplay" to autoplay, "interval" to interval, "duration" to duration), utsArrayOf(
                    createElementVNode(Fragment, null, RenderHelpers.renderList(photo, fun(pt, __key, __index, _cached): Any {
                        return createElementVNode("swiper-item", null, utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "swiper-item"), utsArrayOf(
                                createElementVNode("image", utsMapOf("onClick" to fun(){
                                    _ctx.handelPreviewImage(pt)
                                }
                                , "class" to "swiper-img", "mode" to "aspectFill", "src" to pt), null, 8, utsArrayOf(
                                    "onClick",
                                    "src"
                                ))
                            ))
                        ))
                    }
                    ), 256)
                ), 8, utsArrayOf(
                    "indicator-dots",
                    "autoplay",
                    "interval",
                    "duration"
                )),
                createElementVNode("view", utsMapOf("class" to "box-image-smail"), utsArrayOf(
                    createElementVNode("image", utsMapOf("mode" to "aspectFill", "style" to normalizeStyle(utsMapOf("width" to "100%", "height" to "100%")), "src" to small_photo, "onClick" to handelUpload), null, 12, utsArrayOf(
                        "src",
                        "onClick"
                    ))
                ))
            ))
        ))
    }
    open var profile: UTSJSONObject by `$data`
    open var indicatorDots: Boolean by `$data`
    open var autoplay: Boolean by `$data`
    open var interval: Number by `$data`
    open var duration: Number by `$data`
    open var photo2: String by `$data`
    open var photo: UTSArray<String> by `$data`
    open var small_photo: String by `$data`
    override fun data(): Map<String, Any> {
        return utsMapOf("profile" to UTSJSONObject(), "indicatorDots" to true, "autoplay" to true, "interval" to 2000, "duration" to 1000, "photo2" to "https://assets.example/use/1.png", "photo" to computed<UTSArray<String>>(fun(): UTSArray<String> {
            var ps = UTSArray<String>()
            val profile = state.profile
            val photo = profile?.get("photo") as UTSArray<UTSJSONObject>?
            if (photo != null && photo.length > 0) {
                photo.forEach(fun(element: UTSJSONObject, index: Number){
                    ps.push(element.get("url") as String)
                }
                )
            } else {
                ps.push(this.photo2)
            }
            return ps
        }
        ), "small_photo" to computed<String>(fun(): String {
            val profile = state.profile
            val photo2 = profile?.get("photo2") as String?
            return (if (photo2 != null && photo2.length > 0) {
                photo2
            } else {
                this.photo2
            }
            )
        }
        ))
    }
    override fun `$initMethods`(){
        this.handelUpload = fun(){
            upload(fun(src: String){
                console.log("handel upload:", src)
                state.profile?.set("photo2", src)
                send_target_msg(MessageEvent(title = "发送图片", content = "发送图片", category = "r1"))
            }
            )
        }
        this.handelPreviewImage = fun(src: String){
            handelPreviewImageCustom(src)
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = utsMapOf()
        var emits: Map<String, Any> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    this.styles0
                ))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("uni-margin-wrap" to padStyleMapOf(utsMapOf("width" to "100%", "position" to "relative")), "box-image-smail" to padStyleMapOf(utsMapOf("width" to "18%", "height" to "18%", "position" to "absolute", "left" to "20rpx", "bottom" to "20rpx", "zIndex" to 99, "backgroundColor" to "#ffffff", "borderRadius" to "5rpx", "boxShadow" to "0px 1rpx 10rpx 1rpx #999", "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#ffffff")), "swiper" to padStyleMapOf(utsMapOf("height" to "300rpx")), "swiper-item" to padStyleMapOf(utsMapOf("height" to "300rpx", "lineHeight" to "300rpx", "textAlign" to "center")), "swiper-list" to padStyleMapOf(utsMapOf("marginTop" to "40rpx", "marginBottom" to 0)), "uni-common-mt" to padStyleMapOf(utsMapOf("marginTop" to "60rpx", "position" to "relative")), "swiper-img" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "300rpx")))
            }
    }
}
