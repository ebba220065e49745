// Stand-in for the app runtime's Android bridge (io.dcloud.uts.UTSAndroid): the app context, the
// current activity, runtime permissions, activity results and dispatchers, over the Android APIs.
package io.dcloud.uts

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import uts.sdk.modules.uniRegisterRequestPermissionTips.PermissionTips
import java.util.concurrent.Executors

object UTSAndroid {
    private var appContext: Context? = null
    private var activity: Activity? = null
    private val activityResultCallbacks = ArrayList<(Int, Int, Intent?) -> Unit>()
    private val permissionRequests = HashMap<Int, PermissionRequest>()
    private var nextRequestCode = 1000
    private val io = Executors.newCachedThreadPool()

    private class PermissionRequest(
        val success: (Boolean, UTSArray<String>) -> Unit,
        val fail: (Boolean, UTSArray<String>) -> Unit,
    )

    class Dispatcher(private val name: String?) {
        fun async(task: (Any?) -> Unit, param: Any? = null) {
            if (name == "io") io.execute { task(param) } else Handler(Looper.getMainLooper()).post { task(param) }
        }
    }

    /** Called by the host application when it starts; follows the activity in front. */
    fun attach(app: Application) {
        appContext = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, state: Bundle?) { activity = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { activity = a }
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) { if (activity === a) activity = null }
        })
    }

    fun getAppContext(): Context? = appContext

    fun isPrivacyAgree(): Boolean =
        appContext?.getSharedPreferences("uni-privacy", Context.MODE_PRIVATE)?.getBoolean("agree", false) ?: false

    fun setPrivacyAgree(agree: Boolean) {
        appContext?.getSharedPreferences("uni-privacy", Context.MODE_PRIVATE)?.edit()?.putBoolean("agree", agree)?.apply()
    }

    fun getUniActivity(): Activity? = activity

    @get:JvmName("uniActivityValue")
    val uniActivity: Activity?
        get() = activity

    fun getDispatcher(name: String?): Dispatcher = Dispatcher(name)

    fun checkSystemPermissionGranted(context: Activity, permissions: UTSArray<String>): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    fun requestSystemPermission(
        context: Activity,
        permissions: UTSArray<String>,
        success: (allRight: Boolean, grantedList: UTSArray<String>) -> Unit,
        fail: (doNotAskAgain: Boolean, grantedList: UTSArray<String>) -> Unit,
    ) {
        val granted = checkSystemPermissionGranted(context, permissions)
        PermissionTips.requested(permissions, !granted)
        if (granted) {
            PermissionTips.completed(UTSJSONObject().also { r -> permissions.forEach { r[it] = "grant" } })
            success(true, permissions)
            return
        }
        val code = nextRequestCode++
        permissionRequests[code] = PermissionRequest(success, fail)
        context.requestPermissions(permissions.toTypedArray(), code)
    }

    /** The host activity hands on the answer to a permission request. */
    fun onRequestPermissionsResult(context: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val request = permissionRequests.remove(requestCode) ?: return
        val granted = UTSArray<String>()
        val status = UTSJSONObject()
        permissions.forEachIndexed { i, p ->
            val ok = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
            if (ok) granted.push(p)
            status[p] = if (ok) "grant" else "denied"
        }
        PermissionTips.completed(status)
        when {
            granted.size == permissions.size -> request.success(true, granted)
            granted.size > 0 -> request.success(false, granted)
            else -> request.fail(permissions.none { context.shouldShowRequestPermissionRationale(it) }, granted)
        }
    }

    fun gotoSystemPermissionActivity(context: Activity, permissions: UTSArray<String>) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    fun onAppActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        activityResultCallbacks.add(callback)
    }

    fun offAppActivityResult(callback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null) {
        if (callback == null) activityResultCallbacks.clear() else activityResultCallbacks.remove(callback)
    }

    /** The host activity hands on each activity result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ArrayList(activityResultCallbacks).forEach { it(requestCode, resultCode, data) }
    }
}
