// Stand-in for the app runtime's router and tab-bar option types (io.dcloud.uniapp.framework.extapi).
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError

open class NavigateToOptions(
    open var url: String,
    open var fail: ((UniError) -> Unit)? = null,
    open var events: Any? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var complete: ((AsyncApiResult) -> Unit)? = null,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
)

open class RedirectToOptions(
    open var url: String,
    open var fail: ((UniError) -> Unit)? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var complete: ((AsyncApiResult) -> Unit)? = null,
)

/**
 * delta is kept but navigateBack in this stub goes back at most one page, unlike the platform,
 * which goes back delta pages.
 */
open class NavigateBackOptions(
    open var delta: Number? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
)

open class SetTabBarFail(errMsg: String) : UniError(errMsg)

open class SetTabBarItemOptions(
    open var index: Number,
    open var text: String? = null,
    open var fail: ((SetTabBarFail) -> Unit)? = null,
)

open class OnLaunchOptions

open class OnShowOptions
