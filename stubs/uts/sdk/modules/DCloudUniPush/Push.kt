// Stand-in for the app runtime's push module (uts.sdk.modules.DCloudUniPush).
package uts.sdk.modules.DCloudUniPush

import io.dcloud.uniapp.UniError

open class GetPushClientIdSuccess(open var cid: String)

open class GetPushClientIdOptions(
    open var success: ((GetPushClientIdSuccess) -> Unit)? = null,
    open var fail: ((UniError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null,
)

/**
 * Lacks success and complete callbacks, unlike uni-app's createPushMessage options.
 */
open class CreatePushMessageOptions(
    open var sound: String? = null,
    open var title: String? = null,
    open var content: String,
    open var fail: ((UniError) -> Unit)? = null,
)

open class OnPushMessageCallbackResult(open var type: String, open var data: Any?)
