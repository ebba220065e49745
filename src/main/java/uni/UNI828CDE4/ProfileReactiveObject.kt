/*
 * Wraps a Profile so that every read and write of its eleven fields goes through the uni-app
 * reactivity hooks. Each getter calls trackReactiveGet with the raw field and returns what that
 * call returns. Each setter first asks __v_canSet, then writes the raw Profile, and only then
 * calls triggerReactiveSet. The data itself lives in __v_raw, which this wrapper shares with any
 * clone made from it.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

/**
 * The raw values go to Profile's constructor only because its signature requires them. The
 * overriding accessors below never read those copies, so every access reaches the current state of
 * __v_raw.
 */
class ProfileReactiveObject(__v_raw: Profile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : Profile(
    id = __v_raw.id ,code = __v_raw.code,token = __v_raw.token,name = __v_raw.name, username = __v_raw.username, color = __v_raw.color, is_password = __v_raw.is_password, cid= __v_raw.cid, model_name = __v_raw.model_name, lang_name = __v_raw.lang_name, 
    tips = __v_raw.tips
), IUTSReactive<Profile> {
    /**
     * Each getter passes this flag and __v_isShallow to trackReactiveGet.
     */
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * This is the single backing store for every getter and setter here, so two wrappers over the
     * same raw Profile see each other's writes.
     */
    override var __v_raw: Profile = __v_raw
    /**
     * Returns a new wrapper over the same raw Profile with different flags, for example a readonly
     * view of a writable one. The raw object is shared, not duplicated.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ProfileReactiveObject {
        return ProfileReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
      return trackReactiveGet(__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      // A refused set returns silently. It throws no exception, the raw field keeps its value, and
      // no change is triggered.
      if (!__v_canSet("id")) {
        return}
      // The old value has to be read before the write, because triggerReactiveSet receives both
      // values. For example, changing id from 1 to 2 reports old 1 and new 2.
      val old_value = this.__v_raw.id
      this.__v_raw.id = value
      // This call comes after the raw field is updated, so anything that reads __v_raw after the
      // notification finds the new value.
      triggerReactiveSet<Number?>(__v_raw, "id", old_value, value) 
    }
    override var code: String
        get() {
      return trackReactiveGet(__v_raw, "code", this.__v_raw.code, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("code")) {
        return}
      val old_value = this.__v_raw.code
      this.__v_raw.code = value
      triggerReactiveSet<String?>(__v_raw, "code", old_value, value) 
    }
    override var token: String
        get() {
      return trackReactiveGet(__v_raw, "token", this.__v_raw.token, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("token")) {
        return}
      val old_value = this.__v_raw.token
      this.__v_raw.token = value
      triggerReactiveSet<String?>(__v_raw, "token", old_value, value) 
    }
    override var name: String
        get() {
      return trackReactiveGet(__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("name")) {
        return}
      val old_value = this.__v_raw.name
      this.__v_raw.name = value
      triggerReactiveSet<String?>(__v_raw, "name", old_value, value) 
    }
    override var username: String
        get() {
      return trackReactiveGet(__v_raw, "username", this.__v_raw.username, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("username")) {
        return}
      val old_value = this.__v_raw.username
      this.__v_raw.username = value
      triggerReactiveSet<String?>(__v_raw, "username", old_value, value) 
    }
    override var color: String
        get() {
      return trackReactiveGet(__v_raw, "color", this.__v_raw.color, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("color")) {
        return}
      val old_value = this.__v_raw.color
      this.__v_raw.color = value
      triggerReactiveSet<String?>(__v_raw, "color", old_value, value) 
    }
    override var is_password: Number
        get() {
      return trackReactiveGet(__v_raw, "is_password", this.__v_raw.is_password, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("is_password")) {
        return}
      val old_value = this.__v_raw.is_password
      this.__v_raw.is_password = value
      // The type argument is the nullable form of the field's type (Number? here, String? for the
      // text fields), even though the values passed cannot be null.
      triggerReactiveSet<Number?>(__v_raw, "is_password", old_value, value) 
    }
    override var cid: String
        get() {
      return trackReactiveGet(__v_raw, "cid", this.__v_raw.cid, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("cid")) {
        return}
      val old_value = this.__v_raw.cid
      this.__v_raw.cid = value
      triggerReactiveSet<String?>(__v_raw, "cid", old_value, value) 
    }
    override var model_name: String
        get() {
      return trackReactiveGet(__v_raw, "model_name", this.__v_raw.model_name, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("model_name")) {
        return}
      val old_value = this.__v_raw.model_name
      this.__v_raw.model_name = value
      triggerReactiveSet<String?>(__v_raw, "model_name", old_value, value) 
    }
    override var lang_name: String
        get() {
      return trackReactiveGet(__v_raw, "lang_name", this.__v_raw.lang_name, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("lang_name")) {
        return}
      val old_value = this.__v_raw.lang_name
      this.__v_raw.lang_name = value
      triggerReactiveSet<String?>(__v_raw, "lang_name", old_value, value) 
    }
    /**
     * This accessor follows the same read, check, write, notify order as id, with the key "tips".
     */
    override var tips: String
        get() {
      return trackReactiveGet(__v_raw, "tips", this.__v_raw.tips, this.__v_isReadonly, this.__v_isShallow)
    }
        set(value) {
      if (!__v_canSet("tips")) {
        return}
      val old_value = this.__v_raw.tips
      this.__v_raw.tips = value
      triggerReactiveSet<String?>(__v_raw, "tips", old_value, value) 
    }
}
