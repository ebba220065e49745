package uni.UNI828CDE4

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
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesTipsPickerTimePickerTime : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_Pickerx = resolveComponent("Pickerx")
        return if (isTrue(_ctx.show)) {
            createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                createVNode(_component_Pickerx, utsMapOf("title" to _ctx.`$t`("tips.timeSelect"), "ref" to "childx", "datax" to _ctx.datax, "onHandelPicker" to _ctx.handelTime, "onShow2close" to _ctx.show2close), null, 8 /* PROPS */, utsArrayOf(
                    "title",
                    "datax",
                    "onHandelPicker",
                    "onShow2close"
                ), false)
            ))
        } else {
            createCommentVNode("v-if", true)
        }
    }
    open lateinit var onRefer: (category: String) -> Unit
    open lateinit var handelTime: (kVal: UTSArray<Number>) -> Unit
    open lateinit var show2close: (show: Boolean) -> Unit
    open var category: Any? by `$props`
    open var show: Boolean by `$data`
    open var datax: UTSArray<UTSArray<String>> by `$data`
    companion object {
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(utsArrayOf(
                    ))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf("category" to utsMapOf<String, Any?>()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf(
            )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
    override fun `data`(): Map<String, Any?> {
        return utsMapOf("show" to false, "datax" to utsArrayOf(
                UTSArray<String>()
            ))
    }
    override fun `$initMethods`() {
        this.onRefer = fun(category: String){
            val month = UTSArray<String>()
            for(i in 1..12){
                month.push(
                    "" + i + this.`$t`("tips.month2")
                )
            }
            val day = UTSArray<String>()
            for(i in 1..31){
                day.push(
                    "" + i + this.`$t`("tips.day2")
                )
            }
            val hour = UTSArray<String>()
            for(i in 0..23){
                hour.push(
                    "" + i + this.`$t`("tips.hour2")
                )
            }
            val minute = UTSArray<String>()
            for(i in 0..59){
                minute.push(
                    "" + i + this.`$t`("tips.minute2")
                )
            }
            val week = UTSArray<String>()
            for(i in 1..7){
                week.push(
                    this.`$t`("tips.week2") + i
                )
            }
            when (category) {
                "每年" -> {
                    this.datax = utsArrayOf(
                        month,
                        day,
                        hour,
                        minute
                    )
                }
                "每月" -> {
                    this.datax = utsArrayOf(
                        day,
                        hour,
                        minute
                    )
                }
                "Year" -> {
                    this.datax = utsArrayOf(
                        month,
                        day,
                        hour,
                        minute
                    )
                }
                "Month" -> {
                    this.datax = utsArrayOf(
                        day,
                        hour,
                        minute
                    )
                }
                else -> {
                    this.datax = utsArrayOf(
                        week,
                        hour,
                        minute
                    )
                }
            }
            console.log(this.datax)
        }
        this.handelTime = fun(kVal: UTSArray<Number>){
            if (kVal.length == 0) {
                return
            }
            console.log(kVal)
            var time = ""
            kVal.forEach(fun(item: Number, index: Number){
                if (time.length == 0) {
                    time = this.datax[index][item]
                } else {
                    time = "" + time + ":" + this.datax[index][item]
                }
            })
            this.`$emit`("handelTime", time)
            this.show2close(false)
        }
        this.show2close = fun(show: Boolean){
            this.show = show
        }
    }
}
