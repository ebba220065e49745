package uni.UNI828CDE4

/**
 * Reads the name from shared state on every call.
 */
val GenPagesMyMyData3 = fun(): String {
    return state.name
}
