package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.`$emit`

val GenPagesMyMyInitMethods7 = fun() {
    val action = fun() {
        // Emits "jumpTab" with 1 so a listener can switch tabs.
        `$emit`("jumpTab", 1)
    }
    action()
}
