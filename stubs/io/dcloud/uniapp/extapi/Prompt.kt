// Stand-in for the app runtime's prompts (io.dcloud.uniapp.extapi): no dialog is drawn; the toast,
// the loading text and the open modal are recorded until they end or the person (the device)
// answers the modal.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

object Prompts {
    var toast: ShowToastOptions? = null
    var loading: String? = null
    internal val modals = ArrayList<ShowModalOptions>()

    /** The modal on top; one opened while another is open stands over it. */
    val modal: ShowModalOptions? get() = modals.lastOrNull()

    /** The person taps the top modal's confirm (true) or cancel (false) button. */
    fun answerModal(confirm: Boolean) {
        val options = modals.removeLastOrNull() ?: return
        options.success?.invoke(ShowModalSuccess(confirm, !confirm))
    }
}

fun showToast(options: ShowToastOptions) {
    Prompts.toast = options
    setTimeout({ if (Prompts.toast === options) Prompts.toast = null }, options.duration ?: 1500)
    options.success?.invoke(ShowToastSuccess())
}

fun showModal(options: ShowModalOptions) {
    Prompts.modals.add(options)
}

/**
 * Success is never called here, while uni.showLoading calls it.
 */
fun showLoading(options: ShowLoadingOptions) {
    Prompts.loading = options.title
}

fun hideLoading(options: Any? = null) {
    Prompts.loading = null
}
