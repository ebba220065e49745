package uni.UNI828CDE4

/**
 * Reads the togeter value from shared state on every call.
 */
val GenPagesMyMyData6 = fun(): String {
    return state.togeter
}
