package uni.UNI828CDE4

/**
 * Stores the given system string on the shared state object as is.
 */
internal object SetSystemLambda : (String) -> Unit {
    override fun invoke(system: String) {
        state.system = system
    }
}
