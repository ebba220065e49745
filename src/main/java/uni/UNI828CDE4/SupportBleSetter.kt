package uni.UNI828CDE4

object SupportBleSetter: (Number) -> Unit {
  override fun invoke(value: Number) {
    state.isSupportBle = value
    // Re-checks permissions after storing, so that check sees the new value.
    checkAllRquestPermission()
  }
}
