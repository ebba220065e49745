package uni.UNI828CDE4

val GenPagesMyMyInitMethods9 = fun() {
    // Calling this has no effect.
    val action = fun() {
    }
    action()
}
