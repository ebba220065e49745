// Stand-in for the app runtime's prompt module (uts.sdk.modules.DCloudUniPrompt): the option and
// result types of the prompts.
package uts.sdk.modules.DCloudUniPrompt

open class ShowModalOptions(
    open var title: String? = null,
    open var content: String? = null,
    open var showCancel: Boolean? = true,
    open var cancelText: String? = null,
    open var confirmText: String? = null,
    open var success: ((res: ShowModalSuccess) -> Unit)? = null,
)

open class ShowModalSuccess(open var confirm: Boolean, open var cancel: Boolean)
