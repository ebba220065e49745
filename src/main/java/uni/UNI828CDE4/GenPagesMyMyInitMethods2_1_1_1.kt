package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

/**
 * Redirects to the account login page once the toast reports success.
 */
val GenPagesMyMyInitMethods2_1_1_1 = fun(success: ShowToastSuccess) {
    @Suppress("USELESS_CAST")
    redirectTo(RedirectToOptions(url = "/pages/login/login" as String, complete = GenPagesMyMyInitMethods2_1_1_1_1))
}
