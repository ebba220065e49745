package uts.sdk.modules.pyNotification

import android.content.ComponentName
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

/**
 * Asks the system to bind the listener again once the user has granted notification access.
 */
fun startNoticServicex() {
	console.log("startNoticServicex")
	// The !! throws if the app context is not yet available.
	NotificationListenerService.requestRebind(ComponentName(UTSAndroid.getAppContext()!!, NoticService::class.java))
}

/**
 * Reads only this app's own notifications, and hands each to the bracelet service as notice_datax
 * (the service then resends the reminder mode).
 */
open class NoticService : NotificationListenerService() {
	override fun onNotificationPosted(sbn: StatusBarNotification) {
		if (sbn.packageName != this.packageName) {
			return
		}
		console.log("notice:" + sbn.packageName)
		// The broadcast reaches only receivers registered for exactly this action string.
		val intent = Intent("uni.qinhuax.receiver.BleServiceData")
		// Only the package name is sent, never the notification's title or text.
		intent.putExtra("notice_datax", sbn.packageName)
		UTSAndroid.getAppContext()!!.sendBroadcast(intent)
	}
}
