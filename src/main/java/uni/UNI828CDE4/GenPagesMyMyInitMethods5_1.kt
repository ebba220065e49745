package uni.UNI828CDE4

import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

val GenPagesMyMyInitMethods5_1 = fun(res: ShowModalSuccess) {
    // goPower runs only on confirm; dismissing the modal does nothing.
    if (res.confirm) {
        goPower()
    }
}
