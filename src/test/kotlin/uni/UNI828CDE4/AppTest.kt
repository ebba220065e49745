/*
 * Robolectric tests of the app after login. They cover partner pushes becoming notifications and
 * bracelet broadcasts, background and foreground reporting, the double-back exit, permission
 * refusal, and bracelet status and GATT messages. Each test sets up accounts through Accounts,
 * then watches three outputs: BleServiceData broadcasts recorded by Robolectric, notifications
 * titled 发送字条, and the backend's request log. d and a are vars because one test replaces them with
 * a Device that refuses permissions, and tearDown then stops the replacement.
 */
package uni.UNI828CDE4

import android.app.NotificationManager
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import io.dcloud.uniapp.framework.AppRuntime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.UUID
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Device
import uts.sdk.modules.pyBackground.savePerValuex
import uts.sdk.modules.uniRegisterRequestPermissionTips.PermissionTips

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private var d = Device()
    private val me = "13700000001"
    private val partner = "13700000002"
    private var a = Accounts(d, me, partner)

    @After
    fun tearDown() = d.stop()


    /**
     * This collects, in send order, the extra under key from each BleServiceData broadcast.
     * Broadcasts without that key are dropped, so last() is the latest broadcast that carried it.
     */
    private fun sent(key: String): List<String> =
        shadowOf(d.app).broadcastIntents.filter { it.action == "uni.qinhuax.receiver.BleServiceData" }.mapNotNull { it.getStringExtra(key) }

    /**
     * Only notifications titled 发送字条 are counted.
     */
    private fun notifications() = shadowOf(d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        .filter { it.extras.getString("android.title") == "发送字条" }

    @Test
    fun aPushFromThePartnerIsShownAndSentToTheBracelet() {
        a.start()
        a.http("POST", "/api/v1/profile/pushx/", JSONObject().put("title", "发送字条").put("content", "发送字条"), a.partnerToken)
        // The fetch count is taken before waiting, so the check below can see a new fetch.
        val before = d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") }
        assertTrue(d.run("wait 100").contains("notification: 发送字条 | 发送字条"))
        assertEquals(1, notifications().size)
        // Without the listener, the reminder mode c1 goes to the bracelet twice. In the listener
        // test, one such write remains.
        assertEquals(2, sent("datax").count { it == "c1" })
        assertTrue(d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") } > before)
        assertTrue(d.backend!!.log.contains("GET /api/v1/profile/update_push/"))

        // the bracelet service fetched this message already: the push is dropped
        a.http("POST", "/api/v1/profile/pushx/", JSONObject().put("title", "发送字条").put("content", "发送字条"), a.partnerToken)
        // The newest push id is stored as message_uuid, so the app treats that push as already
        // fetched and the notification count stays at one.
        savePerValuex("message_uuid", lastPushId())
        d.run("wait 100")
        assertEquals(1, notifications().size)
    }

    @Test
    fun pushesAreHandledFromTheStartAfterConsent() {
        // With nothing stored, the test goes through consent and login in the UI.
        a.start(stored = false)
        d.run("tap 我已阅读并同意")
        d.run("type 手机号码/邮箱 $me")
        d.run("type 密码 secret1")
        d.run("tap 登陆")
        a.http("POST", "/api/v1/profile/pushx/", JSONObject().put("title", "发送字条").put("content", "发送字条"), a.partnerToken)
        assertTrue(!d.run("wait 1500").contains("notification: 发送字条"))
        // In this run the push is not shown. After a restart, the kept session opens the index
        // page and the same push is shown.
        assertTrue(d.run("restart").contains("[pages/index/index]"))
        assertTrue(d.run("wait 1500").contains("notification: 发送字条 | 发送字条"))
    }

    /**
     * This is the raw text of get_push, used as the id of the latest push for the given token.
     */
    private fun lastPushId(): String = a.text("POST", "/api/v1/profile/get_push/", token = a.myToken)

    @Test
    fun theMessageListenerTakesOverTheBraceletWrite() {
        a.start()
        setNoticListener(true)
        a.http("POST", "/api/v1/profile/pushx/", JSONObject().put("title", "发送字条").put("content", "想你"), a.partnerToken)
        d.run("wait 100")
        // only the plugin's own write goes out; the listener hands the notice on
        assertEquals(1, sent("datax").count { it == "c1" })
    }

    @Test
    fun backgroundAndForegroundAreReported() {
        a.start()
        d.run("hide")
        assertTrue(d.backend!!.log.contains("GET /api/v1/profile/update_online/?online=0&platform=android"))
        // Hiding sends datax ht and appState 0, and showing sends qt and 1.
        assertEquals("ht", sent("datax").last())
        assertEquals("0", sent("appState").last())
        val reconnects = sent("reset_connect_ble").size
        d.run("show")
        assertTrue(d.backend!!.log.contains("GET /api/v1/profile/update_online/?online=1&platform=android"))
        assertEquals("qt", sent("datax").last())
        assertEquals("1", sent("appState").last())
        // Showing the app alone does not send a reconnect; one follows only after the 6000 ms
        // wait.
        assertEquals(reconnects, sent("reset_connect_ble").size)
        d.run("wait 6000")
        assertTrue(sent("reset_connect_ble").size > reconnects)

        // Once the listener is set, hiding no longer sends the background broadcasts, so the last
        // values are still qt and 1.
        setNoticListener(true)
        d.run("hide")
        assertEquals("qt", sent("datax").last())
        assertEquals("1", sent("appState").last())
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        a.start()
        assertTrue(d.run("back").contains("toast: 退出智能硬件无法通讯"))
        // 2100 ms is past the two-second window, so the next back counts as a first press again.
        d.run("wait 2100")
        d.run("back")
        assertTrue(!AppRuntime.exited)
        // This back comes within 1000 ms of the previous one, so it exits.
        d.run("wait 1000")
        d.run("back")
        assertTrue(AppRuntime.exited)
        assertTrue(d.activity().isFinishing)
        // Exiting removes the permission-tip listeners and unregisters the bluetooth status
        // receiver.
        assertTrue(PermissionTips.listeners.isEmpty())
        assertTrue(shadowOf(d.app).registeredReceivers.none { it.broadcastReceiver is BleStatusBroadcastReceiver })
    }

    @Test
    fun aRefusedPermissionLeadsToSettingsAndTheMyTabShowsIt() {
        d = Device(grantPermissions = false)
        a = Accounts(d, me, partner)
        a.start()
        val request = shadowOf(d.activity()).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, given here for every permission requested.
        d.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertTrue(d.run("screen").contains("modal: 提示 | 权限[附近设备]被拒绝，无法使用蓝牙"))
        d.run("cancel")
        val screen = d.run("screen")
        assertTrue(screen, screen.contains("modal: 提示 | 权限已经被拒绝，请前往设置中开启[附近设备]"))
        // Confirming the second modal opens the app's system settings page.
        assertTrue(d.run("confirm").contains("opened: " + Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
        assertTrue(d.run("tap 我的").contains("\"蓝牙权限未开启\""))

        // Once the permissions are granted and the adapter is enabled, returning to 首页 rechecks
        // them. isSupportBle then reads 0 and the warning leaves the 我的 tab.
        shadowOf(d.app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT")
        shadowOf((d.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        assertTrue(d.run("tap 首页").contains("\"传纸条\""))
        assertEquals(0, state.isSupportBle.toInt())
        assertTrue(!d.run("tap 我的").contains("\"蓝牙权限未开启\""))
    }

    @Test
    fun braceletStatusReachesTheScreens() {
        a.start(bracelet = "11:22:33:44:55:66")
        assertTrue(!d.run("tap 我的").contains("\"智能硬件\""))
        // the system's scan finds the bound bracelet and wakes the service, which links up
        assertTrue(d.run("bracelet qinhua(BLE) 11:22:33:44:55:66").contains("\"智能硬件\""))
        // When the bracelet goes off, the hardware label disappears again.
        assertTrue(!d.run("bracelet off").contains("\"智能硬件\""))

        val before = d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") }
        // A datax value c2 from the service side triggers exactly one photo/index fetch once the
        // screen is drawn.
        d.app.sendBroadcast(Intent("uni.qinhuax.receiver.BleServiceData").putExtra("datax", "c2"))
        d.run("screen")
        assertEquals(before + 1, d.backend!!.log.count { it.startsWith("GET /api/v1/photo/index/") })
    }

    @Test
    fun theBraceletSendsLoveAndFetchesWhatWaits() {
        a.start(bracelet = "11:22:33:44:55:66")
        // The wait gives the service time to try connecting to the bound bracelet.
        d.run("wait 6000")
        val bracelet = (d.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice("11:22:33:44:55:66")
        // Status 0 is GATT_SUCCESS and state 2 is STATE_CONNECTED.
        shadowOf(bracelet).simulateGattConnectionChange(0, 2)
        val gatt = shadowOf(bracelet).bluetoothGatts.last()
        // The characteristic UUID is random, so only the value love drives the handling.
        val ch = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        ch.setValue("love")
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, ch)
        val deadline = System.currentTimeMillis() + 5000
        // The push is sent off the test thread, so this polls the log for up to 5 s.
        while (!d.backend!!.log.contains("POST /api/v1/profile/pushx/") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A 32-character push id for the partner shows that the love push reached the partner's
        // account.
        assertEquals(32, a.text("POST", "/api/v1/profile/get_push/", token = a.partnerToken).length)
    }
}
