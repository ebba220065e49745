package uni.UNI828CDE4

internal object SetTogeterCategoryLambda : (String) -> Unit {
    override fun invoke(value: String) {
        // Overwrites the shared togeter category with the given value.
        state.togeterCategory = value
    }
}
