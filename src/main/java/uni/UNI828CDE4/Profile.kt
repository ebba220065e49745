/*
 * Stores one user's details (numeric id, code, token, names, color, a numeric is_password value,
 * cid, model and language names, tips) as open mutable properties, so that a subclass can override
 * every one. A reactive view of a Profile is made through __v_create, which gives this very
 * instance to ProfileReactiveObject as that view's raw object.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

// 声明用户信息的类型
open class Profile(id: Number, code: String, token: String, name: String, username: String, color: String, is_password: Number, cid: String, model_name: String, lang_name: String, tips: String) : UTSReactiveObject() {
    @JsonNotNull
    open var id: Number = id 
    @JsonNotNull
    open var code: String = code 
    @JsonNotNull
    open var token: String = token
    @JsonNotNull
    open var name: String = name
    @JsonNotNull
    open var username: String = username
    @JsonNotNull
    open var color: String = color  
    @JsonNotNull
    open var is_password: Number = is_password
    @JsonNotNull
    open var cid: String = cid
    @JsonNotNull
    open var model_name: String = model_name
    @JsonNotNull
    open var lang_name: String = lang_name
    @JsonNotNull
    open var tips: String = tips
    
    /**
     * The three flags are passed on unchanged. The returned wrapper's accessors read and write
     * this object's fields, not the values copied into its own constructor.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ProfileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
};
