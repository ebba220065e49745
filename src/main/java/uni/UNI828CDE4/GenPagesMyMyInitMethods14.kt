package uni.UNI828CDE4

/**
 * Takes a name but does nothing with it.
 */
val GenPagesMyMyInitMethods14 = fun(name: String) {
}
