/*
 * Loads page 1 of /api/v1/message/ on mount and subscribes handelList to the global refer-message
 * event, so another screen can trigger a reload. Unmount passes the same function reference to
 * $off, which removes that listener. Render shows a loading text until the first response, an
 * empty prompt when the list is empty, and otherwise one card per entry of the response's results
 * field. Deleting asks for confirmation, sends DELETE to the message's URL and, on status 200,
 * reloads the whole list rather than editing it locally.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The message tab: the pair's messages, newest first; a message opens its detail, and can be
 * deleted. It reloads when a message was added (refer-message).
 */
open class GenPagesMessageMessage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            // The first load starts before the subscription, so a refer-message event arriving
            // later triggers a second, separate load.
            this.handelList()
            uni__on("refer-message", this.handelList)
        }, __ins)
        onUnmounted(fun() {
            // Off must receive the very function given to on. Passing a new lambda here would
            // leave the mount-time listener registered.
            uni__off("refer-message", this.handelList)
        }, __ins)
    }
    open var tabViewHeight: Any? by `$props`
    open var liuyans: UTSArray<UTSJSONObject> by `$data`
    open var loading: Boolean by `$data`
    open lateinit var handelList: () -> Unit
    open lateinit var handelDetail: (id: Number) -> Unit
    open lateinit var handelDelete: (id: Number) -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        // The loading branch is checked first, so the empty prompt cannot show before the first
        // response.
        if (_ctx.loading) {
            return createElementVNode("view", utsMapOf("class" to "message-empty"), utsArrayOf(
                createElementVNode("text", null, toDisplayString(_ctx.`$t`("message.loading")), 1)
            ))
        }
        // Reached only after loading is false. An empty liuyans then means the last successful
        // load returned no messages, or no load has succeeded yet.
        if (_ctx.liuyans.length == 0) {
            return createElementVNode("view", utsMapOf("class" to "message-empty"), utsArrayOf(
                createElementVNode("text", null, toDisplayString(_ctx.`$t`("message.goMessage")), 1)
            ))
        }
        return createElementVNode("view", utsMapOf("class" to "message-list"), RenderHelpers.renderList(_ctx.liuyans, fun(item, _, _, _): Any {
            // The id is read once per card and captured by both the card's handler and the delete
            // handler.
            val id = item["id"] as Number
            return createElementVNode("view", utsMapOf("class" to "message-item", "onClick" to fun() {
                _ctx.handelDetail(id)
            }), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "message-delete", "onClick" to fun() {
                    _ctx.handelDelete(id)
                }), "×", 8),
                createElementVNode("text", utsMapOf("class" to "message-body"), toDisplayString(item["body"]), 1),
                createElementVNode("text", utsMapOf("class" to "message-footer"), toDisplayString(item["username"]) + " " + toDisplayString(item["create_time"]), 1)
            ), 8)
        }))
    }
    override fun data(): Map<String, Any?> {
        // loading starts true and is never set back to true, so later reloads keep showing the old
        // list until the new one replaces it.
        return utsMapOf("liuyans" to UTSArray<UTSJSONObject>(), "loading" to true)
    }
    @Suppress("UNCHECKED_CAST")
    override fun `$initMethods`() {
        this.handelList = fun() {
            // Only page 1 is requested.
            request(true, "/api/v1/message/", "GET", UTSJSONObject(utsMapOf("page" to 1)), requestOptions(fun(res: ResponseStatus) {
                // loading is cleared before the status check. If this callback runs for a failed
                // first load, liuyans is still [] and the empty prompt appears.
                this.loading = false
                if (numberEquals(res.status, 200)) {
                    // The whole array is replaced with results, so deleted or new messages show
                    // only after a reload.
                    this.liuyans = res.data["results"] as UTSArray<UTSJSONObject>
                }
            }))
        }
        this.handelDetail = fun(id: Number) {
            // Example: id 7 opens /pages/message_detail/message_detail?id=7.
            navigateTo(NavigateToOptions(url = "/pages/message_detail/message_detail?id=" + id))
        }
        this.handelDelete = fun(id: Number) {
            showModal(ShowModalOptions(title = this.`$t`("message.tips"), content = this.`$t`("message.deleteNoBack"), success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    // Example: id 7 sends DELETE to /api/v1/message/7/.
                    request(true, "/api/v1/message/" + id + "/", "DELETE", UTSJSONObject(), requestOptions(fun(res1: ResponseStatus) {
                        if (numberEquals(res1.status, 200)) {
                            showToast(ShowToastOptions(title = this.`$t`("message.deleteSucess"), duration = 2000))
                            // Reloading instead of removing the entry keeps the list equal to the
                            // server's page 1 after a delete.
                            this.handelList()
                        }
                    }))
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
                // message-delete is positioned absolutely at the card's top right, so it overlaps
                // the card rather than taking a row of its own.
                return utsMapOf("message-item" to padStyleMapOf(utsMapOf("margin" to "18rpx", "padding" to "20rpx", "backgroundColor" to "#fffcf6", "borderRadius" to 10)), "message-delete" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to 10, "top" to 5, "color" to "#919191")), "message-body" to padStyleMapOf(utsMapOf("fontSize" to 14, "color" to "#5a5a5a")), "message-footer" to padStyleMapOf(utsMapOf("fontSize" to 12, "color" to "#919191")), "message-empty" to padStyleMapOf(utsMapOf("alignItems" to "center", "marginTop" to 100)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf("tabViewHeight" to utsMapOf()))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
