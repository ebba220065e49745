package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

object ProfileSetter: (UTSJSONObject) -> Unit {
  override fun invoke(value: UTSJSONObject) {
    // Stores the object as given, without reading or checking its fields.
    state.profile = value
  }
}
