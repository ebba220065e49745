package uni.UNI828CDE4

object LangSetter: (String) -> Unit {
  override fun invoke(value: String) {
    // Only stores the value; nothing here reloads for the new value.
    state.lang = value
  }
}
