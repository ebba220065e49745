package uni.UNI828CDE4

object NoticListenerSetter: (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    // Only stores the flag; no permission re-check runs here.
    state.notic_listener = value
  }
}
