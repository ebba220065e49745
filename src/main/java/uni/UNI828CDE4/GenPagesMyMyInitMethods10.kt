package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uts.console

val GenPagesMyMyInitMethods10 = fun() {
    val action = fun() {
        console.log("handelQrcode")
        // Broadcasts the "my-qrcode" event with true to whichever listener handles it.
        `$emit`("my-qrcode", true)
    }
    action()
}
