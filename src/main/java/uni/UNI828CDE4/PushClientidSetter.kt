package uni.UNI828CDE4

object PushClientidSetter: (String) -> Unit {
  override fun invoke(value: String) {
    // Overwrites the stored client id with no check of the value.
    state.push_clientid = value
  }
}
