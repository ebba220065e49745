package uni.UNI828CDE4

object LocationAuthorizedSetter: (String) -> Unit {
  override fun invoke(value: String) {
    state.locationAuthorized = value
    // Re-checks permissions after storing, so that check sees the new value.
    checkAllRquestPermission()
  }
}
