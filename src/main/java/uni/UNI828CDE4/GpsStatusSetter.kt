package uni.UNI828CDE4

object GpsStatusSetter: (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    state.gps_status = value
    // Re-checks permissions after storing, so that check sees the new value.
    checkAllRquestPermission()
  }
}
