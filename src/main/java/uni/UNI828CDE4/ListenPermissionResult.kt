/*
 * Handles a permission-request result: each permission named in permissionTips is either counted
 * as denied or keeps its tip, and one modal covers all denied ones.
 */
package uni.UNI828CDE4

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.uniRegisterRequestPermissionTips.setRequestPermissionTips

object ListenPermissionResult: (UTSJSONObject) -> Unit {
  override fun invoke(res: UTSJSONObject) {
    var needShowTips = false
    var permissionJumps = ""
    val needRequestPermission = UTSArray<String>()
    val enableTips = UTSJSONObject()
    for(name in permissionTips)	{
      // Names are bare, so CAMERA becomes android.permission.CAMERA, the form res is keyed by.
      val key = "android.permission.${name}"
      val status = res[key]
      if(status == "denied")	{
        needShowTips = true
        permissionJumps += permissionJump[name]
        needRequestPermission.push(key)
      }else {
        enableTips[key] = permissionTips[name]
      }
    }
    // Only permissions not reported as denied are registered here; a missing status also counts as
    // not denied.
    setRequestPermissionTips(enableTips)
    if(needShowTips)	{
      showModal(ShowModalOptions(
        title = "提示",
        content = "权限已经被拒绝，请前往设置中开启${permissionJumps}",
        confirmText = "去开启",
        success = listenPermissionDenied(needRequestPermission)
      ))
    }
  }
}
