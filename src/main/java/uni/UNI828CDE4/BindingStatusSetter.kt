package uni.UNI828CDE4

object BindingStatusSetter: (Number) -> Unit {
  override fun invoke(value: Number) {
    // Stores the number as given, with no range check.
    state.bindingStatus = value
  }
}
