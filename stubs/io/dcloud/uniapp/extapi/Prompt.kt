// Stand-in for the app runtime's prompts (io.dcloud.uniapp.extapi): no dialog is drawn; the open
// modal is recorded until the person (the device) answers it.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

object Prompts {
    var modal: ShowModalOptions? = null

    /** The person taps the modal's confirm (true) or cancel (false) button. */
    fun answerModal(confirm: Boolean) {
        val options = modal ?: return
        modal = null
        options.success?.invoke(ShowModalSuccess(confirm, !confirm))
    }
}

fun showModal(options: ShowModalOptions) {
    Prompts.modal = options
}
