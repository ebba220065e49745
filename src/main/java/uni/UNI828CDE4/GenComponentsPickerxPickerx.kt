/*
 * Renders a multi-column picker, fixed to the bottom of the screen, from the datax prop, which is
 * treated as an array of string arrays. The reactive selected array stores the chosen row for each
 * column. Tapping an item calls handelSelect, which pads selected with zeros up to that column
 * before storing the index, so a later column can be set before an earlier one. Rendering and
 * confirm both treat a missing entry as 0, so an untouched column counts as its first item.
 * Confirm builds one entry per current column, so leftover entries beyond datax's length are never
 * emitted.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * The picker popup: one column per array of datax; confirm emits handelPicker with the chosen
 * index of each column, cancel emits show2close(false).
 */
open class GenComponentsPickerxPickerx : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var title: Any? by `$props`
    open var datax: Any? by `$props`
    open var selected: UTSArray<Number> by `$data`
    open lateinit var handelSelect: (column: Number, index: Number) -> Unit
    open lateinit var handelConfirm: () -> Unit
    open lateinit var handelCancel: () -> Unit
    @Suppress("UNCHECKED_CAST")
    override fun `$render`(): Any? {
        val _ctx = this
        // A null datax gives no columns, so only the title and footer render.
        val columns = (_ctx.datax as UTSArray<UTSArray<String>>?) ?: UTSArray()
        return createElementVNode("view", utsMapOf("class" to "picker-box"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "picker-title"), toDisplayString(_ctx.title), 1),
            createElementVNode("view", utsMapOf("class" to "picker-columns"), RenderHelpers.renderList(columns, fun(column, c, _, _): Any {
                return createElementVNode("view", utsMapOf("class" to "picker-column"), RenderHelpers.renderList(column, fun(label, i, _, _): Any {
                    // The stored choice for this column decides the highlight. For example, with
                    // selected still empty, row 0 of column 1 is active because getOrNull(1) is
                    // null and falls back to 0.
                    val active = numberEquals(_ctx.selected.getOrNull(c.toInt()) ?: 0, i)
                    // The class list is picker-item, plus picker-item-active for the highlighted
                    // row. The click handler captures both the column and row index.
                    return createElementVNode("text", utsMapOf("class" to normalizeClass(utsArrayOf("picker-item", if (active) "picker-item-active" else "")), "onClick" to fun() {
                        _ctx.handelSelect(c, i)
                    }), toDisplayString(label), 9)
                }))
            })),
            createElementVNode("view", utsMapOf("class" to "picker-footer"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "picker-button", "onClick" to _ctx.handelCancel), toDisplayString(_ctx.`$t`("my.nichengcancel")), 9),
                createElementVNode("text", utsMapOf("class" to "picker-button", "onClick" to _ctx.handelConfirm), toDisplayString(_ctx.`$t`("my.nichengconfirm")), 9)
            ))
        ))
    }
    /**
     * selected starts empty; handelSelect creates its entries on demand.
     */
    override fun data(): Map<String, Any?> {
        return utsMapOf("selected" to UTSArray<Number>())
    }
    @Suppress("UNCHECKED_CAST")
    override fun `$initMethods`() {
        this.handelSelect = fun(column: Number, index: Number) {
            // Example: selected is [] and row 4 of column 2 is tapped. The loop pushes 0 three
            // times, giving [0,0,0], and the assignment below then writes slot 2, giving [0,0,4].
            while (this.selected.length <= column.toInt()) {
                this.selected.push(0)
            }
            this.selected[column.toInt()] = index
        }
        this.handelConfirm = fun() {
            val columns = (this.datax as UTSArray<UTSArray<String>>?) ?: UTSArray()
            val result = UTSArray<Number>()
            // Example: datax has 2 columns and selected is [3]; result is [3, 0]. A selected
            // longer than datax is cut to datax's length.
            for (c in 0 until columns.length) {
                result.push(this.selected.getOrNull(c) ?: 0)
            }
            // The parent receives row indexes, not labels, and maps them back to datax itself.
            this.`$emit`("handelPicker", result)
        }
        this.handelCancel = fun() {
            // The picker keeps no visibility state of its own. Cancel only reports false through
            // show2close and leaves hiding to the listener.
            this.`$emit`("show2close", false)
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("picker-box" to padStyleMapOf(utsMapOf("position" to "fixed", "left" to 0, "bottom" to 0, "width" to "100%", "backgroundColor" to "#ffffff", "zIndex" to 10003)), "picker-title" to padStyleMapOf(utsMapOf("textAlign" to "center", "fontSize" to 16)), "picker-columns" to padStyleMapOf(utsMapOf("flexDirection" to "row")), "picker-column" to padStyleMapOf(utsMapOf("flex" to 1)), "picker-item" to padStyleMapOf(utsMapOf("textAlign" to "center", "height" to 40, "lineHeight" to "40px", "color" to "#5a5a5a")), "picker-item-active" to padStyleMapOf(utsMapOf("color" to "#42b983", "fontWeight" to "bold")), "picker-footer" to padStyleMapOf(utsMapOf("flexDirection" to "row")), "picker-button" to padStyleMapOf(utsMapOf("flex" to 1, "textAlign" to "center", "height" to 44, "lineHeight" to "44px", "color" to "#42b983")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        /**
         * These are the only two events the picker emits: handelPicker on confirm and show2close
         * on cancel.
         */
        var emits: Map<String, Any?> = utsMapOf("handelPicker" to null, "show2close" to null)
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("title" to utsMapOf(), "datax" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
