package uni.UNI828CDE4

object NameSetter: (String) -> Unit {
  override fun invoke(value: String) {
    // Overwrites state.name with no check of the value.
    state.name = value
  }
}
