package uni.UNI828CDE4

/**
 * Returns the notic_listener flag from shared state.
 */
val GenPagesMyMyData8 = fun(): Boolean {
    return state.notic_listener
}
