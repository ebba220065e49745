// Stand-in for the app runtime's prompt module (uts.sdk.modules.DCloudUniPrompt): the option and
// result types of the prompts.
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastSuccess

/**
 * Lacks the fail and complete callbacks that uni-app's showToast options have.
 */
open class ShowToastOptions(
    open var title: String,
    open var icon: String? = null,
    open var duration: Number? = null,
    open var position: String? = null,
    open var mask: Boolean? = null,
    open var success: ((ShowToastSuccess) -> Unit)? = null,
)

open class ShowModalOptions(
    open var title: String? = null,
    open var content: String? = null,
    open var showCancel: Boolean? = true,
    open var cancelText: String? = null,
    open var confirmText: String? = null,
    open var success: ((res: ShowModalSuccess) -> Unit)? = null,
)

open class ShowModalSuccess(open var confirm: Boolean, open var cancel: Boolean)

open class ShowLoadingOptions(open var title: String)
