package uni.UNI828CDE4

object BindingSetter: (String) -> Unit {
  override fun invoke(value: String) {
    // Overwrites state.binding with no check of the value.
    state.binding = value
  }
}
