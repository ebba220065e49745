package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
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
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.pyBackground.savePerValuex

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
internal open class GenPagesMyUserTipsUserTips : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    open var show: Boolean by `$data`
    open var title: Any? by `$data`
    open var datax: UTSArray<UTSArray<String>> by `$data`
    open var tips: String by `$data`
    open lateinit var handelTips: (kVal: UTSArray<Number>) -> Unit
    open lateinit var handelUpdateTips: (tips: String) -> Unit
    open lateinit var show2close: (isEdit: Boolean) -> Unit
    override fun `$render`(): Any? {
        var _ctx = this
        val _component_Pickerx = resolveComponent("Pickerx")
        if (isTrue(_ctx.show)) {
            return createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                createVNode(_component_Pickerx, utsMapOf("title" to `$t`("my.tipschange"), "ref" to "child-user-tips", "datax" to _ctx.datax, "onHandelPicker" to _ctx.handelTips, "onShow2close" to _ctx.show2close), null, 8, utsArrayOf(
                    "title",
                    "datax",
                    "onHandelPicker",
                    "onShow2close"
                ))
            ))
        } else {
            return createCommentVNode("v-if", true)
        }
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf(
            "show" to false,
            "title" to `$t`("my.tipschange"),
            "datax" to utsArrayOf(
                utsArrayOf(
                    `$t`("my.tipschange1"),
                    `$t`("my.tipschange2"),
                    `$t`("my.tipschange3")
                )
            ),
            "tips" to computed<String>(fun(): String {
                return state.tips
            }
            )
        )
    }
    override fun `$initMethods`() {
        this.handelUpdateTips = fun(tips){
            request(true, "/api/v1/profile/update_tips/", "GET", UTSJSONObject(Map(utsArrayOf(utsArrayOf("tips", tips)))), requestOptions(fun(res: ResponseStatus){
                numberEquals(res.status, 200)
            }
            ))
        }
        this.handelTips = fun(kVal){
            if (!numberEquals(kVal.length, 0)) {
                console.log(kVal)
                if (numberEquals(kVal.get(0), 0)) {
                    setTips("c1")
                }
                else if (numberEquals(kVal.get(0), 1)) {
                    setTips("c2")
                }
                else if (numberEquals(kVal.get(0), 2)) {
                    setTips("c3")
                }
                save_value("tips", this.tips)
                savePerValuex("tips", this.tips)
                this.handelUpdateTips(this.tips)
                this.show2close(false)
            }
        }
        this.show2close = fun(isEdit){
            this.datax = utsArrayOf(
                utsArrayOf(
                    `$t`("my.tipschange1"),
                    `$t`("my.tipschange2"),
                    `$t`("my.tipschange3")
                )
            )
            this.show = isEdit
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(UTSArray())
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
