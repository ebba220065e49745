package uni.UNI828CDE4

/**
 * The cleanup after logout calls disconnect only when the page's bindingStatus is 1.
 */
val GenPagesMyMyData7 = fun(): Number {
    return state.bindingStatus
}
