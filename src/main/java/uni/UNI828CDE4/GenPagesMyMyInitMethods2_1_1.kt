package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesMyMyInitMethods2_1_1(private val page: GenPagesMyMy): (ResponseStatus) -> Unit {
    override fun invoke(res: ResponseStatus) {
        // Any status other than 200 shows nothing and leaves the user on this page.
        if (numberEquals(res.status, 200)) {
            // Toast success chains into the login redirect, which then deletes the stored profile.
            showToast(ShowToastOptions(
                title = `$t`(page, "my.zhuxiao3"),
                duration = 2000,
                success = GenPagesMyMyInitMethods2_1_1_1
            ))
        }
    }
}
