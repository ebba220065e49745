package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.runtime.UniScrollToUpperEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createCommentVNode as _createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.createVNode as _createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeClass as _normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString as _toDisplayString
import io.dcloud.uniapp.vue.vShow as _vShow
import io.dcloud.uniapp.vue.withDirectives as _withDirectives
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onPageShow(fun() {
            if (_token.length > 0) {
                handelPermission()
            }
        }, __ins)
        onLoad(fun(options: OnLoadOptions) {
            if (_token.length > 0) {
                console.log("????????????????????index load???????????????????????????")
                handelPermission()
                uni__on("tabchange", onTabPageEvent)
                uni__on("jumpTab", setSelectedIndex)
                load_init()
                checkAllRquestPermission()
                // after a delay, fetch the target cid when none is stored yet
                setTimeout(fun() {
                    if (this.togeter == "") {
                        request(true, "/api/v1/profile/get_cid/", "GET", UTSJSONObject(), requestOptions(fun(res: ResponseStatus){
                            if (numberEquals(res.status, 200)) {
                                console.log(res.data)
                                val targetCid = res.data["target_cid"] as String
                                setTogeter(targetCid)
                                val category = res.data["category"] as String
                                setTogeterCategory(category)
                                if (targetCid == "") {
                                    console.log("this.\$refs['init-togeter']")
                                    console.log(this.`$refs`.get("init-togeter"))
                                    showModal(ShowModalOptions(title = this.`$t`("index.title"), content = this.`$t`("index.content"), cancelText = this.`$t`("index.cancelText"), confirmText = this.`$t`("index.confirmText"), success = fun(res: ShowModalSuccess) {
                                        if (res.confirm) {
                                            console.log("用户点击确定")
                                            this.onTabClick(3)
                                        } else if (res.cancel) {
                                            console.log("用户点击取消")
                                        }
                                    }))
                                }
                            }
                        }))
                    }
                }, 5000)
            } else {
                redirectTo(RedirectToOptions(url = "/pages/login/login"))
            }
        }, __ins)
        onReady(fun() {
            this.setSelectedIndex(0)
            this.tabViewHeight = (this.`$refs`["tabviews"] as UniElement).scrollHeight - 56
            setTabViewHeight(this.tabViewHeight)
        }, __ins)
        onUnload(fun() {
            uni__off("tabchange", onTabPageEvent)
            uni__off("jumpTab", setSelectedIndex)
        }, __ins)
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _component_tab1 = resolveComponent("tab1")
        val _component_tab2 = resolveComponent("tab2")
        val _component_tab3 = resolveComponent("tab3")
        val _component_tab4 = resolveComponent("tab4")
        val _component_CustomModal = resolveComponent("CustomModal")
        return _createElementVNode("view", utsMapOf("class" to "tabs", "ref" to "tabviews"), utsArrayOf(
            _createElementVNode("view", utsMapOf("class" to "tabs-body", "style" to normalizeStyle(utsMapOf("height" to "" + _ctx.tabViewHeight + "px"))), utsArrayOf(
                if (isTrue(_ctx.tabList[0].init)) {
                    _withDirectives(_createVNode(_component_tab1, utsMapOf("key" to 0, "ref" to "tab1", "tabViewHeight" to _ctx.tabViewHeight), null, 8, utsArrayOf(
                        "tabViewHeight"
                    )), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 0)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[1].init)) {
                    _withDirectives(_createVNode(_component_tab2, utsMapOf("key" to 1, "ref" to "tab2", "tabViewHeight" to _ctx.tabViewHeight), null, 8, utsArrayOf(
                        "tabViewHeight"
                    )), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 1)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[2].init)) {
                    _withDirectives(_createVNode(_component_tab3, utsMapOf("key" to 2, "ref" to "tab3", "tabViewHeight" to _ctx.tabViewHeight), null, 8, utsArrayOf(
                        "tabViewHeight"
                    )), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 2)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[3].init)) {
                    _withDirectives(_createVNode(_component_tab4, utsMapOf("key" to 3, "ref" to "tab4", "tabViewHeight" to _ctx.tabViewHeight), null, 8, utsArrayOf(
                        "tabViewHeight"
                    )), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 3)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                }
            ), 4 /* STYLE */),
            _createElementVNode("view", utsMapOf("ref" to "tabbar", "class" to "tab-bar", "hover-stop-propagation" to true), utsArrayOf(
                _createElementVNode("view", utsMapOf("class" to "tab-item", "onClick" to fun(){
                    _ctx.onTabClick(0)
                }), utsArrayOf(
                    _createElementVNode("view", utsMapOf("ref" to "tab-item1", "class" to "tab-item-content"), utsArrayOf(
                        if (isTrue(_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 0, "class" to _normalizeClass(utsArrayOf("tab-item-icon tab-item-arrow uni-icon", if (numberEquals(_ctx.selectedIndex, 0)) "tab-item-text-active" else ""))), _toDisplayString("\ue6bd"), 2 /* CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        },
                        if (isTrue(!_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 1, "class" to _normalizeClass(utsArrayOf("tab-item-icon uni-icon", if (numberEquals(_ctx.selectedIndex, 0)) "tab-item-text-active" else ""))), _toDisplayString("\ue823"), 2 /* CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        },
                        if (isTrue(!_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 2, "class" to _normalizeClass(utsArrayOf("tab-item-text", if (numberEquals(_ctx.selectedIndex, 0)) "tab-item-text-active" else ""))), _toDisplayString(_ctx.`$t`("index.index")), 3 /* TEXT, CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        }
                    ), 512 /* NEED_PATCH */)
                ), 8, utsArrayOf(
                    "onClick"
                )),
                _createElementVNode("view", utsMapOf("class" to "tab-item", "onClick" to fun(){
                    _ctx.onTabClick(1)
                }), utsArrayOf(
                    _createElementVNode("view", utsMapOf("ref" to "tab-item2", "class" to "tab-item-content"), utsArrayOf(
                        if (isTrue(_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 0, "class" to _normalizeClass(utsArrayOf("tab-item-icon tab-item-arrow uni-icon", if (numberEquals(_ctx.selectedIndex, 1)) "tab-item-text-active" else ""))), _toDisplayString("\ue6bd"), 2 /* CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        },
                        if (isTrue(!_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 1, "class" to _normalizeClass(utsArrayOf("tab-item-icon uni-icon", if (numberEquals(_ctx.selectedIndex, 1)) "tab-item-text-active" else ""))), _toDisplayString("\ue82e"), 2 /* CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        },
                        if (isTrue(!_ctx.displayArrow)) {
                            _createElementVNode("text", utsMapOf("key" to 2, "class" to _normalizeClass(utsArrayOf("tab-item-text", if (numberEquals(_ctx.selectedIndex, 1)) "tab-item-text-active" else ""))), _toDisplayString(_ctx.`$t`("index.message")), 3 /* TEXT, CLASS */)
                        } else {
                            _createCommentVNode("v-if", true)
                        }
                    ), 512 /* NEED_PATCH */)
                ), 8, utsArrayOf(
                    "onClick"
                )),
                _createElementVNode("view", null, utsArrayOf(
                    _createElementVNode("image", utsMapOf("class" to "concave-image", "lazy-load" to false, "fade-show" to false, "mode" to "heightFix", "src" to "/static/template/custom-tab-bar/concave4.png"))
                )),
                _createElementVNode("view", utsMapOf("class" to "tab-item", "onClick" to fun(){
                    _ctx.onTabClick(2)
                }), utsArrayOf(
                    _createElementVNode("view", utsMapOf("ref" to "tab-item3", "class" to "tab-item-content"), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to _normalizeClass(utsArrayOf("tab-item-icon uni-icon", if (numberEquals(_ctx.selectedIndex, 2)) "tab-item-text-active" else ""))), _toDisplayString("\ue845"), 2 /* CLASS */),
                        _createElementVNode("text", utsMapOf("class" to _normalizeClass(utsArrayOf("tab-item-text", if (numberEquals(_ctx.selectedIndex, 2)) "tab-item-text-active" else ""))), _toDisplayString(_ctx.`$t`("index.tips")), 3 /* TEXT, CLASS */)
                    ), 512 /* NEED_PATCH */)
                ), 8, utsArrayOf(
                    "onClick"
                )),
                _createElementVNode("view", utsMapOf("class" to "tab-item", "onClick" to fun(){
                    _ctx.onTabClick(3)
                }), utsArrayOf(
                    _createElementVNode("view", utsMapOf("ref" to "tab-item4", "class" to "tab-item-content"), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to _normalizeClass(utsArrayOf("tab-item-icon uni-icon", if (numberEquals(_ctx.selectedIndex, 3)) "tab-item-text-active" else ""))), _toDisplayString("\ue827"), 2 /* CLASS */),
                        _createElementVNode("text", utsMapOf("class" to _normalizeClass(utsArrayOf("tab-item-text", if (numberEquals(_ctx.selectedIndex, 3)) "tab-item-text-active" else ""))), _toDisplayString(_ctx.`$t`("index.my")), 3 /* TEXT, CLASS */)
                    ), 512 /* NEED_PATCH */)
                ), 8, utsArrayOf(
                    "onClick"
                ))
            ), 512 /* NEED_PATCH */),
            _createElementVNode("view", utsMapOf("class" to "btn-plus", "onClick" to _ctx.onPlusClick), utsArrayOf(
                if (isTrue(_ctx.tabList[0].init)) {
                    _withDirectives(_createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to "tab-item-icon uni-icon uni-icon-big"), _toDisplayString("\ue888"))
                    ), 512 /* NEED_PATCH */), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 0)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[1].init)) {
                    _withDirectives(_createElementVNode("view", utsMapOf("key" to 1), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to "tab-item-icon uni-icon uni-icon-big"), _toDisplayString("\ue82e"))
                    ), 512 /* NEED_PATCH */), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 1)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[2].init)) {
                    _withDirectives(_createElementVNode("view", utsMapOf("key" to 2), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to "tab-item-icon uni-icon uni-icon-big"), _toDisplayString("\ue845"))
                    ), 512 /* NEED_PATCH */), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 2)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                },
                if (isTrue(_ctx.tabList[3].init)) {
                    _withDirectives(_createElementVNode("view", utsMapOf("key" to 3), utsArrayOf(
                        _createElementVNode("text", utsMapOf("class" to "tab-item-icon uni-icon uni-icon-big"), _toDisplayString("\ue846"))
                    ), 512 /* NEED_PATCH */), utsArrayOf(
                        utsArrayOf(
                            _vShow,
                            numberEquals(_ctx.selectedIndex, 3)
                        )
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                }
            ), 8, utsArrayOf(
                "onClick"
            )),
            _createVNode(_component_CustomModal, utsMapOf("ref" to "init-togeter", "title" to "提示", "value" to "您还未绑定对象", "onHandelConfirm" to fun(){
                _ctx.handelTogeter()
            }), null, 8, utsArrayOf(
                "onHandelConfirm"
            ))
        ), 512 /* NEED_PATCH */)
    }
    open lateinit var handelTogeter: () -> Unit
    open var showScrollbar: Boolean by `$data`
    open var scrollTop: Number by `$data`
    open lateinit var upper: (e: UniScrollToUpperEvent) -> Unit
    open lateinit var lower: (e: UniScrollToLowerEvent) -> Unit
    open var oldScrollTop: Number by `$data`
    open lateinit var scroll: (e: UniScrollEvent) -> Unit
    open var tabList: UTSArray<TabItem> by `$data`
    open var selectedIndex: Number by `$data`
    open var displayArrow: Boolean by `$data`
    open lateinit var onTabClick: (index: Number) -> Unit
    open lateinit var onTabPageEvent: (top: Number) -> Unit
    open lateinit var setSelectedIndex: (index: Number) -> Unit
    open var tabViewHeight: Number by `$data`
    open lateinit var onPlusClick: () -> Unit
    open var togeter: String by `$data`
    override fun `$initMethods`() {
        this.handelTogeter = fun(){
            console.log("用户点击确定")
            this.onTabClick(3)
        }
        this.upper = fun(e: UniScrollToUpperEvent){
            console.log(e)
        }
        this.lower = fun(e: UniScrollToLowerEvent){
            console.log(e)
        }
        this.scroll = fun(e: UniScrollEvent){
            this.oldScrollTop = e.detail.scrollTop
        }
        this.onTabClick = fun(index: Number){
            if (_token.length > 0) {
                handelPermission()
            }
            console.log("index??????????????????????:", index, this.selectedIndex)
            if (numberEquals(index, 0)) {
                uni__emit("profile_refer", true)
            }
            if (numberEquals(this.selectedIndex, index) && numberEquals(index, 0)) {
                this.displayArrow = false;
                (this.`$refs`["tab1"] as VueComponent).`$callMethod`("scrollTop", 0)
            }
            this.setSelectedIndex(index)
        }
        this.onTabPageEvent = fun(top: Number){
            this.displayArrow = top > this.tabViewHeight
        }
        this.setSelectedIndex = fun(index: Number){
            if (numberEquals(this.selectedIndex, index)) {
                return
            }
            if (!this.tabList[index].init) {
                this.tabList[index].init = true
            }
            this.selectedIndex = index
            var tabviews = this.`$refs`["tabviews"] as UniElement
            this.tabViewHeight = tabviews.scrollHeight - 56
        }
        this.onPlusClick = fun(){
            if (this.selectedIndex <= 0) {
                uni__emit("zt_show", true)
            } else if (numberEquals(this.selectedIndex, 1)) {
                navigateTo(NavigateToOptions(url = "/pages/message_add/message_add"))
            } else if (numberEquals(this.selectedIndex, 2)) {
                uni__emit("tips_show", true)
            } else if (numberEquals(this.selectedIndex, 3)) {
                uni__emit("my-box", true)
            }
        }
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf("tab1" to GenPagesDefaultDefaultClass, "tab2" to GenPagesMessageMessageClass, "tab3" to GenPagesTipsTipsClass, "tab4" to GenPagesMyMyClass)
        val styles: Map<String, Map<String, Map<String, Any>>>
            get() {
                return normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
            }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("tab-bar" to padStyleMapOf(utsMapOf("flexDirection" to "row", "height" to 56, "overflow" to "visible", "position" to "fixed", "bottom" to 0, "left" to 0, "width" to "100%", "zIndex" to 10000, "backgroundColor" to "#f5f5f5")), "tab-item" to padStyleMapOf(utsMapOf("flex" to 1, "position" to "relative", "backgroundColor" to "#1e90ff", "overflow" to "visible")), "tab-item-content" to padStyleMapOf(utsMapOf("marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto")), "tab-item-icon" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to 14, "textAlign" to "center", "marginBottom" to 4)), "tab-item-text" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to 14, "textAlign" to "center")), "tab-item-text-active" to padStyleMapOf(utsMapOf("color" to "#FE5722")), "tab-item-arrow" to padStyleMapOf(utsMapOf("fontSize" to 30, "fontWeight" to "bold")), "concave-image" to padStyleMapOf(utsMapOf("height" to 56)), "btn-plus" to padStyleMapOf(utsMapOf("position" to "fixed", "width" to 70, "height" to 70, "bottom" to 21, "borderRadius" to 50, "backgroundColor" to "#FE5722", "alignSelf" to "center", "alignItems" to "center", "justifyContent" to "center", "overflow" to "visible", "zIndex" to 10000)), "btn-plus-text" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to 32)), "tabs" to padStyleMapOf(utsMapOf("flex" to 1)), "tabs-body" to padStyleMapOf(utsMapOf("width" to "100%")))
            }
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("showScrollbar" to true, "scrollTop" to 0, "oldScrollTop" to 0, "tabList" to utsArrayOf<TabItem>(TabItem(false, false), TabItem(false, false), TabItem(false, false), TabItem(false, false)), "selectedIndex" to -1, "displayArrow" to false, "tabViewHeight" to 0, "togeter" to computed(fun(): String {
            return state.togeter
        }
        ))
    }
}
