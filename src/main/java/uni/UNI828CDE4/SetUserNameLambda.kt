package uni.UNI828CDE4

internal object SetUserNameLambda : (String) -> Unit {
    /**
     * Replaces the shared username without checking for an empty string.
     */
    override fun invoke(username: String) {
        // 设置用户名称
        state.username = username
    }
}
