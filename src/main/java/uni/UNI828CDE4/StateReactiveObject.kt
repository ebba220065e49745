/*
 * Routes reads and writes of a State through the uni-app reactive runtime. Each overridden
 * property getter passes the raw value, its key and the two flags to trackReactiveGet and returns
 * what that call gives back. Each setter first asks __v_canSet, then writes the raw object and
 * reports old and new values to triggerReactiveSet. The raw State is the one store that all
 * accessors share, and __v_clone builds more wrappers around that same object, so a write made
 * through one wrapper is seen through any other.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Wraps a raw State so that reads are tracked and writes notify watchers. The superclass
 * constructor copies the raw values into this object's inherited fields. The overridden accessors
 * below never use those copies; they always read and write __v_raw.
 */
open class StateReactiveObject(__v_raw_: State, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : State(__v_raw_.profile, __v_raw_.account, __v_raw_.messageAddData, __v_raw_.tips, __v_raw_.lang, __v_raw_.name, __v_raw_.username, __v_raw_.togeter, __v_raw_.togeterCategory, __v_raw_.binding, __v_raw_.bindingStatus, __v_raw_.system, __v_raw_.version, __v_raw_.push_clientid, __v_raw_.isSupportBle, __v_raw_.gps_status, __v_raw_.notificationAuthorized, __v_raw_.locationAuthorized, __v_raw_.tabViewHeight, __v_raw_.pickerShow, __v_raw_.notic_listener, __v_raw_.bleNotice), IUTSReactive<State> {
    /**
     * The one object that every getter reads and every setter writes. Changing fields on it
     * directly skips the triggerReactiveSet calls that these setters make.
     */
    final override var __v_raw: State;
    /**
     * Handed to trackReactiveGet on each read, together with __v_isShallow, as its last two
     * arguments.
     */
    final override var __v_isReadonly: Boolean;
    final override var __v_isShallow: Boolean;
    final override var __v_skip: Boolean
    /**
     * The constructor parameters share their names with these properties, so the this. prefix is
     * what makes each assignment reach the field rather than the parameter.
     */
    init {
        this.__v_raw = __v_raw_
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone takes new flags but keeps the same __v_raw reference, so the original and the
     * clone read and write one shared State.
     */
    final override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StateReactiveObject {
        return StateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Reads come from __v_raw.profile, not from the copy inherited through the superclass
     * constructor, so a change made on the raw State after wrapping is still returned.
     */
    override var profile: UTSJSONObject
        get() {
            // The key string must match the property name exactly, because it is the name under
            // which this read is tracked.
            return trackReactiveGet(__v_raw, "profile", __v_raw.profile, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns quietly. Nothing is thrown, the
            // raw field keeps its value and no change is reported.
            if (!this.__v_canSet("profile")) {
                return
            }
            // The old value has to be read before the assignment. Reading it afterwards would pass
            // the new value twice to triggerReactiveSet.
            val _old_value_profile = __v_raw.profile
            __v_raw.profile = value
            // This runs only after the raw field is updated, so anything that reads the property
            // while handling the change already sees the new value.
            triggerReactiveSet(__v_raw, "profile", _old_value_profile, value)
        }
    /**
     * Assigning a different Profile goes through this setter. Changing fields inside the current
     * Profile object does not.
     */
    override var account: Profile
        get() {
            return trackReactiveGet(__v_raw, "account", __v_raw.account, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("account")) {
                return
            }
            val _old_value_account = __v_raw.account
            __v_raw.account = value
            triggerReactiveSet(__v_raw, "account", _old_value_account, value)
        }
    /**
     * Only replacing the whole array runs this setter. Adding to or removing from the existing
     * UTSArray does not pass through it.
     */
    override var messageAddData: UTSArray<MessageItem>
        get() {
            return trackReactiveGet(__v_raw, "messageAddData", __v_raw.messageAddData, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("messageAddData")) {
                return
            }
            val _old_value_messageAddData = __v_raw.messageAddData
            __v_raw.messageAddData = value
            triggerReactiveSet(__v_raw, "messageAddData", _old_value_messageAddData, value)
        }
    override var tips: String
        get() {
            return trackReactiveGet(__v_raw, "tips", __v_raw.tips, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tips")) {
                return
            }
            val _old_value_tips = __v_raw.tips
            __v_raw.tips = value
            triggerReactiveSet(__v_raw, "tips", _old_value_tips, value)
        }
    override var lang: String
        get() {
            return trackReactiveGet(__v_raw, "lang", __v_raw.lang, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("lang")) {
                return
            }
            val _old_value_lang = __v_raw.lang
            __v_raw.lang = value
            triggerReactiveSet(__v_raw, "lang", _old_value_lang, value)
        }
    override var name: String
        get() {
            return trackReactiveGet(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val _old_value_name = __v_raw.name
            __v_raw.name = value
            triggerReactiveSet(__v_raw, "name", _old_value_name, value)
        }
    override var username: String
        get() {
            return trackReactiveGet(__v_raw, "username", __v_raw.username, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("username")) {
                return
            }
            val _old_value_username = __v_raw.username
            __v_raw.username = value
            triggerReactiveSet(__v_raw, "username", _old_value_username, value)
        }
    /**
     * Same pattern as the other properties, with the key kept exactly as the property is spelled.
     */
    override var togeter: String
        get() {
            return trackReactiveGet(__v_raw, "togeter", __v_raw.togeter, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("togeter")) {
                return
            }
            val _old_value_togeter = __v_raw.togeter
            __v_raw.togeter = value
            triggerReactiveSet(__v_raw, "togeter", _old_value_togeter, value)
        }
    override var togeterCategory: String
        get() {
            return trackReactiveGet(__v_raw, "togeterCategory", __v_raw.togeterCategory, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("togeterCategory")) {
                return
            }
            val _old_value_togeterCategory = __v_raw.togeterCategory
            __v_raw.togeterCategory = value
            triggerReactiveSet(__v_raw, "togeterCategory", _old_value_togeterCategory, value)
        }
    override var binding: String
        get() {
            return trackReactiveGet(__v_raw, "binding", __v_raw.binding, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("binding")) {
                return
            }
            val _old_value_binding = __v_raw.binding
            __v_raw.binding = value
            triggerReactiveSet(__v_raw, "binding", _old_value_binding, value)
        }
    /**
     * bindingStatus is held as a Number, so the old and new values given to triggerReactiveSet are
     * Numbers too.
     */
    override var bindingStatus: Number
        get() {
            return trackReactiveGet(__v_raw, "bindingStatus", __v_raw.bindingStatus, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("bindingStatus")) {
                return
            }
            val _old_value_bindingStatus = __v_raw.bindingStatus
            __v_raw.bindingStatus = value
            triggerReactiveSet(__v_raw, "bindingStatus", _old_value_bindingStatus, value)
        }
    override var system: String
        get() {
            return trackReactiveGet(__v_raw, "system", __v_raw.system, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("system")) {
                return
            }
            val _old_value_system = __v_raw.system
            __v_raw.system = value
            triggerReactiveSet(__v_raw, "system", _old_value_system, value)
        }
    override var version: Number
        get() {
            return trackReactiveGet(__v_raw, "version", __v_raw.version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("version")) {
                return
            }
            val _old_value_version = __v_raw.version
            __v_raw.version = value
            triggerReactiveSet(__v_raw, "version", _old_value_version, value)
        }
    override var push_clientid: String
        get() {
            return trackReactiveGet(__v_raw, "push_clientid", __v_raw.push_clientid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("push_clientid")) {
                return
            }
            val _old_value_push_clientid = __v_raw.push_clientid
            __v_raw.push_clientid = value
            triggerReactiveSet(__v_raw, "push_clientid", _old_value_push_clientid, value)
        }
    /**
     * isSupportBle is a Number, unlike the Boolean gps_status below, and it is tracked and
     * triggered the same way.
     */
    override var isSupportBle: Number
        get() {
            return trackReactiveGet(__v_raw, "isSupportBle", __v_raw.isSupportBle, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("isSupportBle")) {
                return
            }
            val _old_value_isSupportBle = __v_raw.isSupportBle
            __v_raw.isSupportBle = value
            triggerReactiveSet(__v_raw, "isSupportBle", _old_value_isSupportBle, value)
        }
    override var gps_status: Boolean
        get() {
            return trackReactiveGet(__v_raw, "gps_status", __v_raw.gps_status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("gps_status")) {
                return
            }
            val _old_value_gps_status = __v_raw.gps_status
            __v_raw.gps_status = value
            triggerReactiveSet(__v_raw, "gps_status", _old_value_gps_status, value)
        }
    override var notificationAuthorized: String
        get() {
            return trackReactiveGet(__v_raw, "notificationAuthorized", __v_raw.notificationAuthorized, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("notificationAuthorized")) {
                return
            }
            val _old_value_notificationAuthorized = __v_raw.notificationAuthorized
            __v_raw.notificationAuthorized = value
            triggerReactiveSet(__v_raw, "notificationAuthorized", _old_value_notificationAuthorized, value)
        }
    override var locationAuthorized: String
        get() {
            return trackReactiveGet(__v_raw, "locationAuthorized", __v_raw.locationAuthorized, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("locationAuthorized")) {
                return
            }
            val _old_value_locationAuthorized = __v_raw.locationAuthorized
            __v_raw.locationAuthorized = value
            triggerReactiveSet(__v_raw, "locationAuthorized", _old_value_locationAuthorized, value)
        }
    override var tabViewHeight: Number
        get() {
            return trackReactiveGet(__v_raw, "tabViewHeight", __v_raw.tabViewHeight, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tabViewHeight")) {
                return
            }
            val _old_value_tabViewHeight = __v_raw.tabViewHeight
            __v_raw.tabViewHeight = value
            triggerReactiveSet(__v_raw, "tabViewHeight", _old_value_tabViewHeight, value)
        }
    /**
     * pickerShow follows the same guarded write, so a refused __v_canSet leaves the current
     * Boolean unchanged.
     */
    override var pickerShow: Boolean
        get() {
            return trackReactiveGet(__v_raw, "pickerShow", __v_raw.pickerShow, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("pickerShow")) {
                return
            }
            val _old_value_pickerShow = __v_raw.pickerShow
            __v_raw.pickerShow = value
            triggerReactiveSet(__v_raw, "pickerShow", _old_value_pickerShow, value)
        }
    override var notic_listener: Boolean
        get() {
            return trackReactiveGet(__v_raw, "notic_listener", __v_raw.notic_listener, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("notic_listener")) {
                return
            }
            val _old_value_notic_listener = __v_raw.notic_listener
            __v_raw.notic_listener = value
            triggerReactiveSet(__v_raw, "notic_listener", _old_value_notic_listener, value)
        }
    /**
     * A new State property needs two things here: an argument in the superclass call and an
     * accessor pair like this one. Without the accessor, reads on the wrapper would return the
     * inherited copy and writes would never reach __v_raw.
     */
    override var bleNotice: String
        get() {
            return trackReactiveGet(__v_raw, "bleNotice", __v_raw.bleNotice, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("bleNotice")) {
                return
            }
            val _old_value_bleNotice = __v_raw.bleNotice
            __v_raw.bleNotice = value
            triggerReactiveSet(__v_raw, "bleNotice", _old_value_bleNotice, value)
        }
}
