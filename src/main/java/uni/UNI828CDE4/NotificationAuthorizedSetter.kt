package uni.UNI828CDE4

object NotificationAuthorizedSetter: (String) -> Unit {
  override fun invoke(value: String) {
    state.notificationAuthorized = value
    // Re-checks permissions after storing, so that check sees the new value.
    checkAllRquestPermission()
  }
}
