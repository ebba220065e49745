/*
 * Builds a page that shows a picker of three options and reacts to the chosen index by polling the
 * server for the togeter value, emitting an "account-box" event, or removing it after a
 * confirmation. On mount and on every poll tick, handelTogeterStatus fetches target_cid and
 * category and writes them through setTogeter and setTogeterCategory into the shared state object,
 * which the computed togeter, username and profile fields read back. The fields t and step carry
 * the poll timer across ticks, and t equal to -1 means no poll is running.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesMyUserTogeterUserTogeter : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // The status request starts once the component is mounted, so togeter reflects the server
        // before any picker choice.
        onMounted(fun() {
            this.handelTogeterStatus()
        }
        , __ins)
    }
    override fun `data`(): Map<String, Any?> {
        // t starts at -1 so the first option-0 choice sees no timer running; profile, togeter and
        // username are computed over the shared state, so calls to setTogeter show up here without
        // any assignment on this component.
        return utsMapOf("t" to -1, "step" to 0, "show" to false, "title" to this.`$t`("my.togeter4"), "datax" to utsArrayOf(
            utsArrayOf(
                this.`$t`("my.togeter5"),
                this.`$t`("my.togeter6"),
                this.`$t`("my.togeter7")
            )
        ), "profile" to computed(fun(): Profile {
            return state.account
        }
        ), "togeter" to computed(fun(): String {
            return state.togeter
        }
        ), "username" to computed(fun(): String {
            return state.username
        }
        ))
    }
    /**
     * These lateinit function fields are assigned only in $initMethods, so they must not be called
     * before that runs.
     */
    open lateinit var handelJbTogeter: () -> Unit
    open lateinit var handelNoTogeter: () -> Unit
    open lateinit var handelTogeter: (kVal: UTSArray<Number>) -> Unit
    open lateinit var handelTogeterStatus: () -> Unit
    open lateinit var show2close: (show: Boolean) -> Unit
    override fun `$initMethods`() {
        this.handelNoTogeter = fun() {
            console.log("handelNoTogeter")
        }
        this.handelTogeterStatus = fun() {
            request(true, "/api/v1/profile/get_cid/", "GET", UTSJSONObject(), requestOptions(fun(res: ResponseStatus){
                // Only a 200 response updates togeter and category; any other status leaves the
                // stored values unchanged.
                if (numberEquals(res.status, 200)) {
                    console.log(res.data)
                    val target_cid = res.data["target_cid"] as String
                    setTogeter(target_cid)
                    val category = res.data["category"] as String
                    setTogeterCategory(category)
                }
            }
            ))
        }
        this.handelJbTogeter = fun() {
            // The delete request is sent only when the user confirms; a cancel just logs, and a
            // dismissal with neither flag does nothing.
            showModal(ShowModalOptions(title = this.`$t`("my.togeter8"), content = this.`$t`("my.togeter9"), confirmText = this.`$t`("my.togeter10"), success = fun(res: ShowModalSuccess){
                if (res.confirm) {
                    request(true, "/api/v1/profile/del_qrcode/", "GET", UTSJSONObject(), requestOptions(fun(res: ResponseStatus){
                        if (numberEquals(res.status, 200)) {
                            showToast(ShowToastOptions(title = this.`$t`("my.togeter11"), icon = "success", duration = 3000))
                            // Clearing togeter to an empty string means a later option-1 choice
                            // emits "account-box" instead of showing the error toast.
                            setTogeter("")
                        }
                    }
                    ))
                } else if (res.cancel) {
                    console.log("用户点击取消")
                }
            }
            ))
        }
        this.handelTogeter = fun(kVal: UTSArray<Number>) {
            // An empty selection returns before show2close(false), so the picker stays visible.
            if (numberEquals(kVal.length, 0)) {
                return
            }
            console.log(kVal)
            if (numberEquals(kVal[0], 0)) {
                console.log("that.t ???", this.t)
                // This guard keeps repeated option-0 choices from stacking a second interval while
                // one is already polling.
                if (numberEquals(this.t, -1)) {
                    // poll the binding status every 3 seconds, at most 120 times
                    this.t = setInterval(fun(){
                        this.step = this.step + 1
                        console.log("that toget", this.togeter)
                        // The request is asynchronous, so the check below sees whatever an earlier
                        // tick's response stored, not the answer to this call.
                        this.handelTogeterStatus()
                        // A non-empty togeter ends the poll and swaps the waiting modal for the
                        // "no-bing" modal.
                        if (this.togeter.length > 0) {
                            // The timer is cleared, t is reset to -1 and step to 0 so that a later
                            // option-0 selection can start a new poll of its own 120 ticks.
                            clearInterval(this.t)
                            this.t = -1
                            this.step = 0
                            (this.`$refs`["no-togeter"] as VueComponent).`$callMethod`("show2close", false)
                            (this.`$refs`["no-bing"] as VueComponent).`$callMethod`("show2close", true)
                        }
                        // step has already been incremented, so the stop happens on the tick that
                        // reaches 121.
                        if (this.step > 120) {
                            clearInterval(this.t)
                            this.t = -1
                            this.step = 0
                        }
                    }
                    , 3000)
                }
                // The waiting modal opens on every option-0 choice, even when a poll started
                // earlier is still running.
                val myTogeter = this.`$refs`["no-togeter"] as VueComponent
                myTogeter.`$callMethod`("show2close", true)
            } else if (numberEquals(kVal[0], 1)) {
                // A non-empty togeter blocks option 1 with an error toast; only an empty value
                // emits "account-box".
                if (this.togeter.length > 0) {
                    showToast(ShowToastOptions(title = this.`$t`("my.togeter12"), icon = "error"))
                } else {
                    uni__emit("account-box", true)
                }
            } else if (numberEquals(kVal[0], 2)) {
                this.handelJbTogeter()
            }
            // Every non-empty selection, including an unrecognised index, ends by hiding the
            // picker.
            this.show2close(false)
        }
        this.show2close = fun(show: Boolean){
            console.log("?????show2close")
            // datax is replaced with a new array whose labels are read again through $t, so the
            // picker gets fresh option texts each time it is shown or hidden.
            this.datax = utsArrayOf(
                utsArrayOf(
                    this.`$t`("my.togeter5"),
                    this.`$t`("my.togeter6"),
                    this.`$t`("my.togeter7")
                )
            )
            this.show = show
        }
    }
    open var t: Number by `$data`
    open var step: Number by `$data`
    open var show: Boolean by `$data`
    /**
     * title is typed Any? because its data entry holds the result of $t.
     */
    open var title: Any? by `$data`
    open var datax: UTSArray<UTSArray<String>> by `$data`
    open var profile: Profile by `$data`
    open var togeter: String by `$data`
    open var username: String by `$data`
    companion object {
        /**
         * The component declares no injections, emits, props or child components of its own, and
         * styles normalizes an empty list.
         */
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var inheritAttrs = true
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return normalizeCssStyles(UTSArray())
            }
    }
    override fun `$render`(): Any? {
        with(this) {
            // The two CustomModal children carry the refs "no-togeter" and "no-bing" that
            // handelTogeter looks up in $refs. Both confirm handlers call handelNoTogeter, which
            // only logs.
            val _component_CustomModal = resolveComponent("CustomModal")
            val _component_Pickerx = resolveComponent("Pickerx")
            return createElementVNode("view", null, utsArrayOf(
                createVNode(_component_CustomModal, utsMapOf("ref" to "no-togeter", "title" to this.`$t`("my.togeter1"), "value" to this.username, "onHandelConfirm" to fun() {
                    this.handelNoTogeter()
                }), null, 8, utsArrayOf(
                    "title",
                    "value",
                    "onHandelConfirm"
                )),
                createVNode(_component_CustomModal, utsMapOf("ref" to "no-bing", "title" to this.`$t`("my.togeter2"), "value" to this.`$t`("my.togeter3"), "onHandelConfirm" to fun() {
                    this.handelNoTogeter()
                }), null, 8, utsArrayOf(
                    "title",
                    "value",
                    "onHandelConfirm"
                )),
                if (isTrue(this.show)) {
                    createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                        createVNode(_component_Pickerx, utsMapOf("title" to this.`$t`("my.togeter4"), "datax" to this.datax, "onHandelPicker" to this.handelTogeter, "onShow2close" to this.show2close), null, 8, utsArrayOf(
                            "title",
                            "datax",
                            "onHandelPicker",
                            "onShow2close"
                        ))
                    ))
                } else {
                    // When show is false, a v-if comment node holds the Pickerx position among the
                    // children.
                    createCommentVNode("v-if", true)
                }
            ))
        }
    }
}
