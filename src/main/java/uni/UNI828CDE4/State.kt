/*
 * Holds app-wide values as open mutable properties of a UTSReactiveObject. They include an untyped
 * profile JSON object, a typed Profile account, a list of MessageItem, language and name strings,
 * system, version and push client id values, BLE and GPS values, notification and location
 * strings, and layout values such as tabViewHeight. Every field is marked @JsonNotNull.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Only gps_status, pickerShow and notic_listener have defaults, all false. Required parameters
 * follow each of them, so a caller that skips one must pass the later arguments by name.
 */
open class State(profile: UTSJSONObject, account: Profile, messageAddData: UTSArray<MessageItem>, tips: String, lang: String, name: String, username: String, 
    togeter: String, togeterCategory: String, binding: String, bindingStatus: Number, system: String, version: Number, push_clientid: String, isSupportBle: Number, gps_status: Boolean = false, 
    notificationAuthorized: String, locationAuthorized: String, tabViewHeight: Number, pickerShow: Boolean = false, notic_listener: Boolean = false, bleNotice: String)
    : UTSReactiveObject() {
    @JsonNotNull
    open var profile: UTSJSONObject = profile
    /**
     * This typed Profile sits alongside the untyped profile JSON above. They are separate fields,
     * and nothing here keeps them in step.
     */
    @JsonNotNull
    open var account: Profile = account
    @JsonNotNull
    open var messageAddData: UTSArray<MessageItem> = messageAddData
    @JsonNotNull
    open var tips: String = tips
    @JsonNotNull
    open var lang: String = lang
    @JsonNotNull
    open var name: String = name
    @JsonNotNull
    open var username: String = username
    @JsonNotNull
    open var togeter: String = togeter

    @JsonNotNull
    open var togeterCategory: String = togeterCategory

    @JsonNotNull
    open var binding: String = binding

    @JsonNotNull
    open var bindingStatus: Number = bindingStatus

    @JsonNotNull
    open var system: String = system

    @JsonNotNull
    open var version: Number = version

    @JsonNotNull
    open var push_clientid: String = push_clientid

    @JsonNotNull
    open var isSupportBle: Number = isSupportBle

    @JsonNotNull
    open var gps_status: Boolean = gps_status
    @JsonNotNull
    open var notificationAuthorized: String = notificationAuthorized
    @JsonNotNull
    open var locationAuthorized: String = locationAuthorized
    @JsonNotNull
    open var tabViewHeight: Number = tabViewHeight
    @JsonNotNull
    open var pickerShow: Boolean = pickerShow
    @JsonNotNull
    open var notic_listener: Boolean = notic_listener

    @JsonNotNull
    open var bleNotice: String = bleNotice
    /**
     * Passes this instance and the three flags unchanged to StateReactiveObject's constructor.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
