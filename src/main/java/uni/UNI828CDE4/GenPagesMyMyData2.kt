package uni.UNI828CDE4

/**
 * Reads the username from shared state on every call.
 */
val GenPagesMyMyData2 = fun(): String {
    return state.username
}
