package uni.UNI828CDE4

/**
 * Returns the shared state's account object itself.
 */
val GenPagesMyMyData1 = fun(): Profile {
    return state.account
}
