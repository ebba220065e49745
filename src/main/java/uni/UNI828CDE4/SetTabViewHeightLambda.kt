package uni.UNI828CDE4

internal object SetTabViewHeightLambda : (Number) -> Unit {
    override fun invoke(status: Number) {
        // Stores the value as the tab view height on the shared state.
        state.tabViewHeight = status
    }
}
