package uni.UNI828CDE4

internal object SetTogeterLambda : (String) -> Unit {
    override fun invoke(status: String) {
        // Overwrites the shared togeter status with the given string.
        state.togeter = status
    }
}
