// Stand-in for the app runtime's storage, system info, authorize settings and media
// (io.dcloud.uniapp.extapi), over SharedPreferences and the Android APIs.
package io.dcloud.uniapp.extapi

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniGetAppAuthorizeSetting.GetAppAuthorizeSettingResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.PreviewImageOptions
import uts.sdk.modules.DCloudUniStorage.RemoveStorageOptions
import uts.sdk.modules.DCloudUniStorage.RemoveStorageSuccess
import java.util.Locale

private fun storage() = UTSAndroid.getAppContext()!!.getSharedPreferences("uni-storage", Context.MODE_PRIVATE)

/** Values are kept as JSON text, so objects come back as JSON objects. */
fun setStorageSync(key: String, data: Any?) {
    storage().edit().putString(key, JSON.stringify(data)).apply()
}

fun getStorageSync(key: String): Any? = storage().getString(key, null)?.let { JSON.parse<Any>(it) }

fun removeStorageSync(key: String) {
    storage().edit().remove(key).apply()
}

fun removeStorage(options: RemoveStorageOptions) {
    removeStorageSync(options.key)
    options.success?.invoke(RemoveStorageSuccess())
    options.complete?.invoke(RemoveStorageSuccess())
}

/**
 * Only the platform and a language tag from the default locale (en-US, or just en with no country)
 * are passed, unlike the platform's call, which also reports screen and device details.
 */
fun getSystemInfoSync(): GetSystemInfoResult {
    val locale = Locale.getDefault()
    return GetSystemInfoResult("android", locale.language + (if (locale.country.isEmpty()) "" else "-" + locale.country))
}

private fun granted(vararg permissions: String): String {
    val ctx = UTSAndroid.getAppContext()!!
    return if (permissions.any { ctx.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) "authorized" else "denied"
}

fun getAppAuthorizeSetting(): GetAppAuthorizeSettingResult {
    val manager = UTSAndroid.getAppContext()!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notifications = if (manager.areNotificationsEnabled() && granted(Manifest.permission.POST_NOTIFICATIONS) == "authorized") "authorized" else "denied"
    return GetAppAuthorizeSettingResult(notifications, granted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), granted(Manifest.permission.RECORD_AUDIO))
}

/** The system's image picker: the person chooses the file to pick beforehand; with none, picking is cancelled. */
object Media {
    var previewing: String? = null
    private var picked: String? = null

    fun pick(path: String) {
        picked = path
    }

    internal fun reset() {
        picked = null
        previewing = null
    }

    /**
     * No picker opens in this stub: the path set by pick is handed over once, and without one the
     * call fails as cancelled.
     */
    internal fun open(options: ChooseImageOptions) {
        val path = picked
        picked = null
        if (path != null) options.success?.invoke(ChooseImageSuccess(utsArrayOf(path)))
        else options.fail?.invoke(IMediaError("chooseImage:fail cancel"))
    }
}

fun chooseImage(options: ChooseImageOptions) = Media.open(options)

fun previewImage(options: PreviewImageOptions) {
    Media.previewing = options.urls.firstOrNull()
}
