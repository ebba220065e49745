// Stand-in for the app runtime's permission-tips module (uts.sdk.modules.uniRegisterRequestPermissionTips):
// the tips shown beside the system's permission dialogs, and listeners of permission requests.
package uts.sdk.modules.uniRegisterRequestPermissionTips

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

object PermissionTips {
    var tips = UTSJSONObject()
    internal val listeners = ArrayList<RequestPermissionListener>()

    /** A request starts: the permissions asked for, and whether the system asks the person. */
    fun requested(permissions: UTSArray<String>, asking: Boolean) {
        listeners.toList().forEach { l ->
            l.request?.invoke(permissions)
            if (asking) l.confirm?.invoke(permissions)
        }
    }

    /** A request ends with each permission "grant" or "denied". */
    fun completed(result: UTSJSONObject) {
        listeners.toList().forEach { it.complete?.invoke(result) }
    }
}

class RequestPermissionListener internal constructor() {
    internal var request: ((UTSArray<String>) -> Unit)? = null
    internal var confirm: ((UTSArray<String>) -> Unit)? = null
    internal var complete: ((UTSJSONObject) -> Unit)? = null

    fun onRequest(callback: (UTSArray<String>) -> Unit) { request = callback }
    fun onConfirm(callback: (UTSArray<String>) -> Unit) { confirm = callback }
    fun onComplete(callback: (UTSJSONObject) -> Unit) { complete = callback }
    fun stop() { PermissionTips.listeners.remove(this) }
}

fun createRequestPermissionListener(): RequestPermissionListener =
    RequestPermissionListener().also { PermissionTips.listeners.add(it) }

fun setRequestPermissionTips(tips: UTSJSONObject) {
    PermissionTips.tips = tips
}
