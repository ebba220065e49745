// Stand-in for the app runtime's router, event bus and app exit (io.dcloud.uniapp.extapi). Page
// changes run on the main looper after the calling handler returns.
package io.dcloud.uniapp.extapi

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetTabBarFail
import io.dcloud.uniapp.framework.extapi.SetTabBarItemOptions
import io.dcloud.uniapp.vue.invokeHandler

private fun later(task: () -> Unit) {
    Handler(Looper.getMainLooper()).post(task)
}

private fun routed(url: String, change: () -> Unit, success: ((AsyncApiResult) -> Unit)?, fail: ((UniError) -> Unit)?, complete: ((AsyncApiResult) -> Unit)?) = later {
    if (AppRuntime.resolve(url).first.let { route -> !AppRuntime.hasRoute(route) }) {
        fail?.invoke(UniError("page `$url` is not found"))
        complete?.invoke(AsyncApiResult("page `$url` is not found"))
        return@later
    }
    change()
    success?.invoke(AsyncApiResult())
    complete?.invoke(AsyncApiResult())
}

fun navigateTo(options: NavigateToOptions) =
    routed(options.url, { AppRuntime.open(options.url) }, options.success, options.fail, options.complete)

fun redirectTo(options: RedirectToOptions) = routed(options.url, {
    AppRuntime.top()?.let { AppRuntime.close(it) }
    AppRuntime.open(options.url)
}, options.success, options.fail, options.complete)

fun navigateBack(options: NavigateBackOptions) = later {
    // This goes back one page whatever delta says; uni.navigateBack goes back delta pages.
    AppRuntime.back()
    options.success?.invoke(AsyncApiResult())
}

fun exit(options: Any? = null) = later { AppRuntime.exit() }

/** The app draws its own tab bar, so there is no system tab bar to set. */
fun setTabBarItem(options: SetTabBarItemOptions) {
    options.fail?.invoke(SetTabBarFail("setTabBarItem:fail not TabBar page"))
}

private val listeners = LinkedHashMap<String, ArrayList<Function<*>>>()

/** A new start of the app: no listeners, prompts or push callbacks of an earlier run. */
internal fun resetRuntime() {
    listeners.clear()
    Prompts.toast = null
    Prompts.loading = null
    Prompts.modals.clear()
    uts.sdk.modules.uniRegisterRequestPermissionTips.PermissionTips.listeners.clear()
    Push.reset()
    Network.reset()
    Media.reset()
}

fun `$on`(eventName: String, callback: Function<*>) {
    listeners.getOrPut(eventName) { ArrayList() }.add(callback)
}

/** Removes the callback; with none, every listener of the event. */
fun `$off`(eventName: String, callback: Function<*>? = null) {
    val list = listeners[eventName] ?: return
    if (callback == null) list.clear() else list.remove(callback)
}

fun `$emit`(eventName: String, vararg args: Any?) {
    listeners[eventName]?.toList()?.forEach { invokeHandler(it, *args) }
}

