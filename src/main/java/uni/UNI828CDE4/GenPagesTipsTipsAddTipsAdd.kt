/*
 * A popup form for adding a reminder that stays hidden until a global tips_show event calls
 * show2close(true). The user types a title, then picks a category from a Pickerx list of five
 * localized names, then picks a time in a child PickerTime. PickerTime is primed with the category
 * before it opens and reports its choice back through handelTime. handelConfirm checks the title,
 * category and time in that order and posts them to the tips endpoint. On status 200 it closes and
 * resets the form and emits handelAdd to the parent. Closing through show2close(false) always
 * clears all three fields.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The add-reminder popup (opened by tips_show): a title, a type and a time picked with PickerTime;
 * each is required. After saving it emits handelAdd.
 */
open class GenPagesTipsTipsAddTipsAdd : VueComponent {
    /**
     * Registration on mount and removal on unmount both pass show2close, the same function value,
     * so the listener exists only while the component is mounted.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            uni__on("tips_show", this.show2close)
        }, __ins)
        onUnmounted(fun() {
            uni__off("tips_show", this.show2close)
        }, __ins)
    }
    open var show: Boolean by `$data`
    open var showCategory: Boolean by `$data`
    open var title: String by `$data`
    /**
     * Holds the localized category name, not an index; an empty string means nothing is chosen,
     * which the row text, openTime and handelConfirm all rely on.
     */
    open var category: String by `$data`
    /**
     * Set only through handelTime from PickerTime, and cleared whenever the category changes or
     * the form closes.
     */
    open var time: String by `$data`
    open lateinit var show2close: (show: Boolean) -> Unit
    open lateinit var handelTitle: (e: UniInputEvent) -> Unit
    open lateinit var openCategory: () -> Unit
    /**
     * Receives the picker's selected indexes; only the first one is read, because Pickerx is given
     * a single column.
     */
    open lateinit var handelCategory: (kVal: UTSArray<Number>) -> Unit
    open lateinit var closeCategory: (show: Boolean) -> Unit
    open lateinit var openTime: () -> Unit
    open lateinit var handelTime: (time: String) -> Unit
    open lateinit var handelConfirm: () -> Unit
    /**
     * A function rather than a field, so the names are looked up in the current locale on each
     * call.
     */
    open lateinit var categories: () -> UTSArray<String>
    override fun `$render`(): Any? {
        val _ctx = this
        // Pickerx comes from the global registration made in main; PickerTime comes from this
        // component's own components map.
        val _component_Pickerx = resolveComponent("Pickerx")
        val _component_PickerTime = resolveComponent("PickerTime")
        // While hidden, only a comment node renders, so PickerTime is not mounted and the
        // pickerTime ref is absent until show becomes true.
        if (!isTrue(_ctx.show)) {
            return createCommentVNode("v-if", true)
        }
        return createElementVNode("view", utsMapOf("class" to "tips-add"), utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "tips-add-title"), toDisplayString(_ctx.`$t`("tips.addTips2")), 1),
            createElementVNode("input", utsMapOf("class" to "tips-add-input", "placeholder" to _ctx.`$t`("tips.biaoti"), "value" to _ctx.title, "onInput" to _ctx.handelTitle), null, 40),
            createElementVNode("view", utsMapOf("class" to "tips-add-row", "onClick" to _ctx.openCategory), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "tips-add-label"), toDisplayString(_ctx.`$t`("tips.tipCategory")), 1),
                createElementVNode("text", utsMapOf("class" to "tips-add-value"), toDisplayString(if (_ctx.category == "") _ctx.`$t`("tips.selectCategory") else _ctx.category), 1)
            ), 8),
            createElementVNode("view", utsMapOf("class" to "tips-add-row", "onClick" to _ctx.openTime), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "tips-add-label"), toDisplayString(_ctx.`$t`("tips.time")), 1),
                createElementVNode("text", utsMapOf("class" to "tips-add-value"), toDisplayString(if (_ctx.time == "") _ctx.`$t`("tips.timeSelect") else _ctx.time), 1)
            ), 8),
            createElementVNode("view", utsMapOf("class" to "tips-add-footer"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "tips-add-button", "onClick" to fun() {
                    // Cancel goes through show2close(false), so the typed title and choices are
                    // cleared as well.
                    _ctx.show2close(false)
                }), toDisplayString(_ctx.`$t`("tips.cancle")), 9),
                createElementVNode("text", utsMapOf("class" to "tips-add-button", "onClick" to _ctx.handelConfirm), toDisplayString(_ctx.`$t`("tips.confirm")), 9)
            )),
            if (isTrue(_ctx.showCategory)) {
                // datax is an array holding one array, meaning one column of five category names;
                // key 0 gives this conditional node a fixed identity.
                createVNode(_component_Pickerx, utsMapOf("key" to 0, "title" to _ctx.`$t`("tips.tipCategory"), "datax" to utsArrayOf(_ctx.categories()), "onHandelPicker" to _ctx.handelCategory, "onShow2close" to _ctx.closeCategory), null, 8)
            } else {
                createCommentVNode("v-if", true)
            },
            createVNode(_component_PickerTime, utsMapOf("ref" to "pickerTime", "category" to _ctx.category, "onHandelTime" to _ctx.handelTime), null, 8)
        ))
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("show" to false, "showCategory" to false, "title" to "", "category" to "", "time" to "")
    }
    override fun `$initMethods`() {
        this.categories = fun(): UTSArray<String> {
            return utsArrayOf(`$t`("tips.year"), `$t`("tips.month"), `$t`("tips.week"), `$t`("tips.day"), `$t`("tips.hour"))
        }
        this.show2close = fun(show: Boolean) {
            this.show = show
            // Fields reset only on close, so reopening after a cancel or a save always starts with
            // an empty form.
            if (!show) {
                this.title = ""
                this.category = ""
                this.time = ""
            }
        }
        this.handelTitle = fun(e: UniInputEvent) {
            this.title = e.detail.value
        }
        this.openCategory = fun() {
            this.showCategory = true
        }
        this.handelCategory = fun(kVal: UTSArray<Number>) {
            // Example: picking index 2 stores the third name from categories(), the tips.week text
            // in the current locale; that text is what gets posted as category.
            this.category = this.categories()[kVal[0]]
            // A time picked for the previous category is dropped, so the user must choose the time
            // again.
            this.time = ""
            this.showCategory = false
        }
        this.closeCategory = fun(show: Boolean) {
            this.showCategory = show
        }
        this.openTime = fun() {
            // PickerTime receives the category both as a prop and through onRefer, so opening it
            // is refused until a category exists.
            if (this.category == "") {
                showToast(ShowToastOptions(title = `$t`("tips.nullCategory"), icon = "none"))
                return
            }
            // The cast relies on the ref being mounted, which holds whenever the form is visible
            // and the row can be clicked.
            val picker = this.`$refs`["pickerTime"] as VueComponent
            // onRefer is called before show2close(true), so the picker has the current category
            // before it appears.
            picker.`$callMethod`("onRefer", this.category)
            picker.`$callMethod`("show2close", true)
        }
        this.handelTime = fun(time: String) {
            this.time = time
        }
        this.handelConfirm = fun() {
            // trim makes a title of only spaces count as empty, but the untrimmed title is what
            // gets sent.
            if (this.title.trim().length == 0) {
                showToast(ShowToastOptions(title = `$t`("tips.nullTitle"), icon = "none"))
                return
            }
            if (this.category == "") {
                showToast(ShowToastOptions(title = `$t`("tips.nullCategory"), icon = "none"))
                return
            }
            if (this.time == "") {
                showToast(ShowToastOptions(title = `$t`("tips.nullTime"), icon = "none"))
                return
            }
            // Sent with the token; request shows any error message, and this callback acts only on
            // status 200, leaving the form open with its fields otherwise.
            request(true, "/api/v1/tips/", "POST", UTSJSONObject(utsMapOf("title" to this.title, "category" to this.category, "time" to this.time)), requestOptions(fun(res: ResponseStatus) {
                if (numberEquals(res.status, 200)) {
                    showToast(ShowToastOptions(title = `$t`("tips.confirmSucess"), duration = 2000))
                    // Closing first clears the fields, then handelAdd is emitted with no payload.
                    this.show2close(false)
                    this.`$emit`("handelAdd")
                }
            }))
        }
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("tips-add" to padStyleMapOf(utsMapOf("position" to "fixed", "left" to "5%", "top" to "20%", "width" to "90%", "backgroundColor" to "#ffffff", "borderRadius" to 10, "zIndex" to 10002)), "tips-add-title" to padStyleMapOf(utsMapOf("textAlign" to "center", "fontSize" to 16)), "tips-add-row" to padStyleMapOf(utsMapOf("flexDirection" to "row", "height" to 44)), "tips-add-label" to padStyleMapOf(utsMapOf("flex" to 1)), "tips-add-footer" to padStyleMapOf(utsMapOf("flexDirection" to "row")), "tips-add-button" to padStyleMapOf(utsMapOf("flex" to 1, "textAlign" to "center", "color" to "#42b983")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        /**
         * handelAdd is the only event this component declares.
         */
        var emits: Map<String, Any?> = utsMapOf("handelAdd" to null)
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        /**
         * Only PickerTime is registered locally; Pickerx resolves from the global registration.
         */
        var components: Map<String, CreateVueComponent> = utsMapOf("PickerTime" to GenPagesTipsPickerTimePickerTimeClass)
    }
}
