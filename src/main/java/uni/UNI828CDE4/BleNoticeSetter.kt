package uni.UNI828CDE4

object BleNoticeSetter: (String) -> Unit {
  override fun invoke(value: String) {
    // Overwrites state.bleNotice with no check of the value.
    state.bleNotice = value
  }
}
