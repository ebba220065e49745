package uni.UNI828CDE4

import io.dcloud.uniapp.AsyncApiResult

val GenPagesMyMyInitMethods2_1_1_1_1 = fun(result: AsyncApiResult){
    // Runs on redirect completion whether it succeeded or failed, always dropping "profile".
    delete_value("profile")
}
