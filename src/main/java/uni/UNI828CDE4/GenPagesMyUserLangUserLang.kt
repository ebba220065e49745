package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
open class GenPagesMyUserLangUserLang : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    override fun `$render`(): Any? {
        val pickerx = resolveComponent("Pickerx")
        return if (isTrue(this.show)) {
            createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                createVNode(pickerx, utsMapOf(
                    "title" to `$t`("my.langchange"),
                    "ref" to "child-lang",
                    "datax" to this.datax,
                    "onHandelPicker" to this.handelLang,
                    "onShow2close" to this.show2close
                ), null, 8, utsArrayOf("title", "datax", "onHandelPicker", "onShow2close"))
            ))
        } else {
            createCommentVNode("v-if", true)
        }
    }

    open var show: Boolean by `$data`
    open var title: Any? by `$data`
    open var datax: UTSArray<UTSArray<String>> by `$data`

    override fun data(): Map<String, Any?> {
        return utsMapOf("show" to false, "title" to `$t`("my.langchange"), "datax" to utsArrayOf<UTSArray<String>>(
            utsArrayOf<String>(
                `$t`("my.langjianti"),
                `$t`("my.langfanti"),
                `$t`("my.langyinwen"))
        ))
    }

    override fun `$initMethods`() {
        this.handelLang = fun(kVal: UTSArray<Number>) {
            if (numberEquals(kVal.length, 0)) {
                return
            }
            // picker index 0/1/2 selects simplified Chinese, traditional Chinese, English
            var lang = "l1"
            if (numberEquals(kVal[0], 0)) {
                lang = "l1"
                setLang(lang)
                save_value("lang", lang)
                `$locale`.value = "zh-CN"
            } else if (numberEquals(kVal[0], 1)) {
                lang = "l2"
                setLang(lang)
                save_value("lang", lang)
                `$locale`.value = "zh-Hant"
            } else if (numberEquals(kVal[0], 2)) {
                lang = "l3"
                setLang(lang)
                save_value("lang", lang)
                `$locale`.value = "en-US"
            }
            request(true, "/api/v1/profile/update_model/", "GET", object : UTSJSONObject() {
                var model = lang
            }, requestOptions(fun(res: ResponseStatus) {
                if (numberEquals(res.status, 200)) {
                    uni_showToast(ShowToastOptions(title = "设置成功", duration = 2000, success = fun(_: ShowToastSuccess) {}))
                }
            }))
            this.show2close(false)
        }
        this.show2close = fun(value: Boolean) {
            this.datax = utsArrayOf<UTSArray<String>>(
                utsArrayOf<String>(
                    `$t`("my.langjianti"),
                    `$t`("my.langfanti"),
                    `$t`("my.langyinwen"))
            )
            this.show = value
        }
    }

    open lateinit var handelLang: (kVal: UTSArray<Number>) -> Unit
    open lateinit var show2close: (value: Boolean) -> Unit

    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(UTSArray())
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
