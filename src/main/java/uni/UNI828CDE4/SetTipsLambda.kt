package uni.UNI828CDE4

internal object SetTipsLambda : (String) -> Unit {
    override fun invoke(tips: String) {
        // Overwrites the shared tips text with the given string.
        state.tips = tips
    }
}
