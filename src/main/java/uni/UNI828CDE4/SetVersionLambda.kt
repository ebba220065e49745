package uni.UNI828CDE4

internal object SetVersionLambda : (Number) -> Unit {
    override fun invoke(version: Number) {
        // Stores the given version number on the shared state object.
        state.version = version
    }
}
