// Stand-in for the app runtime's app and page layer (io.dcloud.uniapp.framework): the app instance
// with its hooks, pages with their hooks, and the page stack that the router works on.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.mountComponent
import io.dcloud.uniapp.vue.renderComponent
import io.dcloud.uniapp.vue.unmountComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

typealias OnLoadOptions = Map<String, String?>

open class OnBackPressOptions(open var from: String)

open class UniCheckboxGroupChangeEventDetail(open var value: UTSArray<String>)

open class UniCheckboxGroupChangeEvent(open var detail: UniCheckboxGroupChangeEventDetail)

abstract class Page(__ins: ComponentInternalInstance) : VueComponent(__ins)

abstract class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins) {
    init {
        AppRuntime.app = __ins
    }
}

/** One page on the stack: its route (without the leading slash) and its instance. */
class PageEntry(val route: String, val instance: ComponentInternalInstance)

/** The running app: its instance, its pages and the routes that the app registered. */
object AppRuntime {
    var app: ComponentInternalInstance? = null
    val pages = ArrayList<PageEntry>()
    private val routes = HashMap<String, CreateVueComponent>()
    var exited = false
        private set
    /** Called when the app asks to exit (the host finishes its activity). */
    var onExitRequested: () -> Unit = {}

    fun definePage(path: String, component: CreateVueComponent) {
        routes[path.trimStart('/')] = component
    }

    /** Starts the app: creates its instance and runs onLaunch then onAppShow. */
    fun launch(appClass: CreateVueComponent) {
        pages.clear()
        exited = false
        io.dcloud.uniapp.extapi.resetRuntime()
        mountComponent(appClass, null, emptyMap())
        app?.callHook("onLaunch", OnLaunchOptions())
        app?.callHook("onAppShow", OnShowOptions())
    }

    fun hasRoute(route: String) = routes.containsKey(route)

    fun top(): PageEntry? = pages.lastOrNull()

    /** Resolves a url against the current page and splits off its query. */
    fun resolve(url: String): Pair<String, OnLoadOptions> {
        val path = url.substringBefore('?')
        val query = OnLoadOptions()
        url.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.forEach {
            query[it.substringBefore('=')] = java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        if (path.startsWith("/")) return path.trimStart('/') to query
        val parts = ArrayList((top()?.route ?: "").split('/').dropLast(1))
        for (p in path.split('/')) when (p) {
            ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
            ".", "" -> {}
            else -> parts.add(p)
        }
        return parts.joinToString("/") to query
    }

    /** Opens a page on top of the stack; false if no page has that route. */
    fun open(url: String): Boolean {
        val (route, query) = resolve(url)
        val type = routes[route] ?: return false
        // The page underneath gets no hide hook here, whereas uni-app fires that page's onHide
        // when another opens over it.
        val ins = mountComponent(type, null, emptyMap()) { ins ->
            pages.add(PageEntry(route, ins))
            ins.callHook("onLoad", query)
            ins.callHook("onPageShow")
        }
        ins.callHook("onReady")
        return true
    }

    fun close(entry: PageEntry) {
        pages.remove(entry)
        unmountComponent(entry.instance)
    }

    /** Renders the top page again from its current data. */
    fun render() {
        top()?.instance?.let { if (it.isMounted) renderComponent(it) }
    }

    /** The back key: goes back a page, or on the last page asks the app. */
    fun back() {
        if (pages.size > 1) {
            close(pages.last())
            top()?.instance?.callHook("onPageShow")
        } else {
            app?.callHook("onLastPageBackPress")
        }
    }

    /** The app goes to the background (false) or comes back (true). */
    fun visible(shown: Boolean) {
        if (shown) app?.callHook("onAppShow", OnShowOptions()) else app?.callHook("onHide")
    }

    fun exit() {
        if (exited) return
        exited = true
        app?.callHook("onExit")
        for (p in pages.reversed()) unmountComponent(p.instance)
        pages.clear()
        onExitRequested()
    }
}

private fun hook(name: String, hook: Function<*>, target: ComponentInternalInstance?) {
    (target ?: AppRuntime.app)?.addHook(name, hook)
}

fun onLoad(hook: (options: OnLoadOptions) -> Unit, target: ComponentInternalInstance?) = hook("onLoad", hook, target)

fun onUnload(hook: () -> Unit, target: ComponentInternalInstance?) = hook("onUnload", hook, target)

fun onReady(hook: () -> Unit, target: ComponentInternalInstance?) = hook("onReady", hook, target)

fun onPageShow(hook: () -> Unit, target: ComponentInternalInstance?) = hook("onPageShow", hook, target)

fun onLaunch(hook: (options: OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("onLaunch", hook, target)

fun onAppShow(hook: (options: OnShowOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("onAppShow", hook, target)

fun onHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("onHide", hook, target)

fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("onExit", hook, target)

fun onLastPageBackPress(hook: () -> Unit) = hook("onLastPageBackPress", hook, null)
