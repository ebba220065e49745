package uni.UNI828CDE4

import io.dcloud.uts.UTSJSONObject

object AccountJsonSetter: (UTSJSONObject) -> Unit {
  override fun invoke(value: UTSJSONObject) {
    // Each cast throws if its key is missing, null or of another type, so the whole account is
    // rejected and state stays unchanged.
    val account = Profile(
      id = value["id"] as Number,
      code = value["code"] as String,
      token = value["token"] as String,
      username = value["username"] as String,
      color = value["color"] as String,
      is_password = value["is_password"] as Number,
      cid = value["cid"] as String,
      model_name = value["model_name"] as String,
      lang_name = value["lang_name"] as String,
      name = value["name"] as String,
      tips = value["tips"] as String
    )
    // The previous account is replaced outright; no fields are merged.
    state.account = account
  }
}
