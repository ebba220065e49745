/*
 * Tests the native plugin modules directly under Robolectric, without the UI. The foreground
 * service is driven by broadcasts: "uni.qinhuax.receiver.BleServiceData" carries commands in, and
 * "uni.qinhuax.receiver.BleServiceStatus" reports status and name pairs, which setUp collects into
 * statuses. connect builds on startService by saving a token, sending the MAC as a uuid command,
 * giving the shadow GATT one service and characteristic, and simulating a connection, so later
 * writes can be read back through written. Other tests cover BLE scanning, shared-preference
 * storage, Bluetooth and audio permissions, audio playback and recording, and the notification
 * listener. Timing is driven by idling the main looper for set durations.
 */
package uts.sdk.modules

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaRecorder
import android.os.Looper
import android.provider.Settings
import android.service.notification.StatusBarNotification
import io.dcloud.uniapp.appframe.UniActivity
import io.dcloud.uniapp.extapi.Prompts
import io.dcloud.uts.UTSArray
import io.dcloud.uts.Map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowNotificationListenerService
import org.robolectric.shadows.util.DataSource
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.pyAudio.playAudio
import uts.sdk.modules.pyBackground.ForeService
import uts.sdk.modules.pyBackground.MstatusBroadcastReceiver
import uts.sdk.modules.pyBackground.UuidBroadcastReceiver
import uts.sdk.modules.pyBackground.blueWrite
import uts.sdk.modules.pyBackground.getLocalData
import uts.sdk.modules.pyBackground.permissionBle
import uts.sdk.modules.pyBackground.requestBle
import uts.sdk.modules.pyBackground.savePerValuex
import uts.sdk.modules.pyBackground.scanBle
import uts.sdk.modules.pyBackground.scanBluetooth
import uts.sdk.modules.pyBackground.setAppState
import uts.sdk.modules.pyBackground.startServicex
import uts.sdk.modules.pyBackground.stopServicex
import uts.sdk.modules.pyBackground.xBluetooth
import uts.sdk.modules.pyNotification.NoticService
import uts.sdk.modules.pyNotification.startNoticServicex
import uts.sdk.modules.pyRecorder.RecorderAudio
import uts.sdk.modules.pyRecorder.requestRecorderManager
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    private val mac = "11:22:33:44:55:66"
    /**
     * The runtime Bluetooth permissions that the readiness and request tests grant.
     */
    private val bluetoothPermissions = arrayOf(
        "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT",
    )
    private lateinit var app: Application
    /**
     * Filled by the receiver registered in setUp, in arrival order, as "status|name". A missing
     * extra appears as the text "null".
     */
    private val statuses = ArrayList<String>()

    @Before
    fun setUp() {
        // the plugins keep process-wide singletons; each test starts without them
        for (c in listOf(xBluetooth::class.java, MstatusBroadcastReceiver::class.java, UuidBroadcastReceiver::class.java, ForeService::class.java)) {
            // Each class keeps its singleton in a static field named instance. Reflection clears
            // it so no object survives from an earlier test.
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        app = RuntimeEnvironment.getApplication()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                statuses.add(intent.getStringExtra("status") + "|" + intent.getStringExtra("name"))
            }
        }, IntentFilter("uni.qinhuax.receiver.BleServiceStatus"), Context.RECEIVER_EXPORTED)
    }

    private fun adapter(): BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activeScans() = Shadow.extract<ShadowBluetoothLeScanner>(adapter().bluetoothLeScanner).activeScans

    /**
     * An activity is set up first. startServicex only requests the service, so the intent it
     * started is taken from the shadow app and used to build a ForeService. Both onCreate and
     * onStartCommand run on it.
     */
    private fun startService(): ForeService {
        Robolectric.buildActivity(UniActivity::class.java).setup()
        startServicex()
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(ForeService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * Sends one command as an extra on the data broadcast, then idles so the service handles it
     * before the caller goes on.
     */
    private fun command(key: String, value: String) {
        app.sendBroadcast(Intent("uni.qinhuax.receiver.BleServiceData").putExtra(key, value))
        idle()
    }

    /** Binds the bracelet and lets it connect; returns its GATT with the notify characteristic (with these descriptors) found. */
    private fun connect(vararg descriptors: String = arrayOf("00002902-0000-1000-8000-00805f9b34fb")): BluetoothGatt {
        // A token is saved first, as in the scan wake-up test below.
        savePerValuex("token", "t1")
        command("uuid", mac)
        val device = adapter().getRemoteDevice(mac)
        // single() fails if the uuid command opened no GATT, or more than one, to the bracelet.
        val gatt = shadowOf(device).bluetoothGatts.single()
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val ch = BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE)
        // Only the descriptors passed in are added, so a caller can leave the characteristic
        // without any.
        descriptors.forEach { ch.addDescriptor(BluetoothGattDescriptor(UUID.fromString(it), 0)) }
        service.addCharacteristic(ch)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(ch)
        // Status 0 with new state 2 is a successful change to connected in BluetoothProfile terms.
        // This triggers service discovery on the shadow GATT.
        shadowOf(device).simulateGattConnectionChange(0, 2)
        idle()
        return gatt
    }

    /**
     * The last bytes written to the GATT as text, or an empty string if nothing was written.
     */
    private fun written(gatt: BluetoothGatt) = String(shadowOf(gatt).latestWrittenBytes ?: ByteArray(0))

    @Test
    fun serviceStartsInForegroundAndArmsTheScan() {
        val service = startService()
        val notification = shadowOf(service).lastForegroundNotification
        // The service must run in the foreground with notification id 1 and this title.
        assertEquals("灵犀一点", notification.extras.getString("android.title"))
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val actions = shadowOf(app).registeredReceivers.map { it.intentFilter.getAction(0) }
        assertTrue(actions.containsAll(listOf(BluetoothAdapter.ACTION_STATE_CHANGED, "uni.qinhuax.receiver.BleServiceData")))
        val scan = activeScans().single()
        // The scan filters on the two bracelet names. Its results go to a PendingIntent with the
        // BleService action, and that intent is what wakes the service in
        // scanWakeUpConnectsTheBoundBracelet.
        assertEquals(listOf("qinhua", "qinhua(BLE)"), scan.scanFilters().map { it.deviceName })
        assertEquals("uni.qinhuax.receiver.BleService", shadowOf(scan.pendingIntent()).savedIntent.action)

        stopServicex()
        // stopServicex stops ForeService itself.
        assertEquals(ForeService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun uuidConnectsAndResetDisconnects() {
        startService()
        connect()
        // Connecting broadcasts status 0 and then status 1 for the MAC. The link state is saved as
        // "1", and the background scan stops while linked.
        assertEquals(listOf("0|$mac", "1|$mac"), statuses)
        assertEquals("1", getLocalData("bluetoothStatus"))
        assertTrue(activeScans().isEmpty())

        command("reset", "0")
        // reset clears the stored MAC at once, before the link is down.
        assertEquals("", getLocalData("bluetooth"))
        // the bracelet answers the disconnect by dropping the link
        shadowOf(adapter().getRemoteDevice(mac)).simulateGattConnectionChange(0, 0)
        idle()
        // The drop is reported with an empty name because the MAC was already cleared, and exactly
        // one scan is armed again.
        assertEquals("-1|", statuses.last())
        assertEquals(1, activeScans().size)
    }

    @Test
    fun notificationsAreEnabledOnTheConfigDescriptorAndWritesWorkWithoutOne() {
        startService()
        // Connects with no descriptors at all, to show a write still reaches the characteristic.
        val gatt = connect(*arrayOf())
        blueWrite("qt")
        idle()
        assertEquals("qt", written(gatt))

        val service = gatt.services.single()
        val ch = BluetoothGattCharacteristic(UUID.randomUUID(), service.characteristics.single().properties, 0)
        listOf("00002901-0000-1000-8000-00805f9b34fb", "00002902-0000-1000-8000-00805f9b34fb").forEach { ch.addDescriptor(BluetoothGattDescriptor(UUID.fromString(it), 0)) }
        service.addCharacteristic(ch)
        shadowOf(gatt).allowCharacteristicNotification(ch)
        // handelNotify is called directly on a characteristic that has both a 2901 and a 2902
        // descriptor.
        xBluetooth.getInstance()!!.handelNotify(gatt, ch, service.uuid, ch.uuid)
        // Only the 2902 descriptor, the standard Client Characteristic Configuration one, gets the
        // enable-notification value. The 2901 one stays unwritten.
        assertTrue(ch.descriptors[1].value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
        assertNull(ch.descriptors[0].value)
    }

    @Test
    fun commandsWriteToTheBracelet() {
        startService()
        savePerValuex("handelBindingx", "1")
        val gatt = connect()
        // With handelBindingx set to "1", the service writes c1 about two seconds after connecting
        // and then resets the flag to "0". One more second brings the ht write.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("c1", written(gatt))
        assertEquals("0", getLocalData("handelBindingx"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("ht", written(gatt))

        setAppState(1)
        idle()
        // setAppState(1) is stored as the text "1" under appState.
        assertEquals("1", getLocalData("appState"))
        blueWrite("qt")
        idle()
        assertEquals("qt", written(gatt))
        // blueWrite both writes to the bracelet and reports a profile_refer broadcast with the
        // same data.
        assertEquals("profile_refer|qt", statuses.last())
    }

    @Test
    fun dataBeforeTheLinkIsUpWritesNothingButIsReported() {
        startService()
        blueWrite("c2")
        idle()
        // With no link, blueWrite still broadcasts the data but opens no GATT to the bracelet.
        assertEquals(listOf("profile_refer|c2"), statuses)
        assertEquals(0, shadowOf(adapter().getRemoteDevice(mac)).bluetoothGatts.size)
    }

    @Test
    fun linkDropAndAdapterOffRearmTheScan() {
        startService()
        val gatt = connect()
        // A nonzero status with state 0 counts as an abnormal drop, unlike the clean status-0 drop
        // in uuidConnectsAndResetDisconnects.
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 133, 0)
        idle()
        // an abnormal drop reconnects at once
        assertEquals(listOf("-1|$mac", "0|$mac"), statuses.takeLast(2))
        // The reconnect opens a second GATT instead of reusing the first.
        assertEquals(2, shadowOf(adapter().getRemoteDevice(mac)).bluetoothGatts.size)

        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        // Bluetooth turning off stops every active scan.
        assertTrue(activeScans().isEmpty())
    }

    @Test
    fun scanWakeUpConnectsTheBoundBracelet() {
        savePerValuex("token", "t1")
        savePerValuex("bluetooth", mac)
        val device = adapter().getRemoteDevice(mac)
        // Imitates the scan PendingIntent: the BleService action with a scan result for the stored
        // MAC in the list extra. Starting the service this way connects without any uuid command.
        val intent = Intent("uni.qinhuax.receiver.BleService").setPackage(app.packageName)
            .putParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT", arrayListOf(android.bluetooth.le.ScanResult(device, null, -50, 0L)))
        Robolectric.buildService(ForeService::class.java, intent).create().startCommand(0, 1)
        idle()
        assertEquals(listOf("0|$mac"), statuses)
        assertEquals(1, shadowOf(device).bluetoothGatts.size)
    }

    @Test
    fun scanBluetoothReportsOnlyBraceletsAfterTenSeconds() {
        Robolectric.buildActivity(UniActivity::class.java).setup()
        var found: UTSArray<Map<String, String>>? = null
        scanBluetooth { found = it }
        // scanBluetooth uses the legacy LE scan callback, and exactly one is registered.
        val callback = shadowOf(adapter()).leScanCallbacks.single()
        val bracelet = adapter().getRemoteDevice(mac)
        shadowOf(bracelet).setName("qinhua(BLE)")
        val other = adapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
        shadowOf(other).setName("speaker")
        callback.onLeScan(bracelet, -40, ByteArray(0))
        // The bracelet is seen twice and a non-bracelet once. The result must hold one entry, so
        // duplicates and other names are dropped.
        callback.onLeScan(bracelet, -40, ByteArray(0))
        callback.onLeScan(other, -40, ByteArray(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000))
        // Nothing is reported at 9 s. By 10.1 s the list arrives and the callback is unregistered.
        assertNull(found)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, found!!.size)
        assertEquals(mac, found!![0]["uuid"])
        assertEquals("qinhua(BLE)", found!![0]["name"])
        assertTrue(shadowOf(adapter()).leScanCallbacks.isEmpty())
    }

    @Test
    fun scanBluetoothWithNothingFoundGivesAnEmptyList() {
        var found: UTSArray<Map<String, String>>? = null
        scanBluetooth { found = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000))
        // With nothing seen, the callback still fires after 10 s, with an empty list and not null.
        assertEquals(0, found!!.size)
    }

    @Test
    fun sharedPreferencesAreTheOnesTheServiceReads() {
        savePerValuex("tips", "c3")
        // Saving null leaves the earlier value in place, so "c3" is still in the "uni.qinhuax"
        // preferences file.
        savePerValuex("tips", null)
        assertEquals("c3", app.getSharedPreferences("uni.qinhuax", Context.MODE_PRIVATE).getString("tips", null))
        // A key that was never saved reads back as an empty string.
        assertEquals("", getLocalData("missing"))
    }

    @Test
    fun bluetoothReadiness() {
        Robolectric.buildActivity(UniActivity::class.java).setup()
        // Traced results: 2 with no permissions, still 2 with permissions but the adapter off, 0
        // once enabled, and 1 when Bluetooth is unsupported.
        assertEquals(2, permissionBle())
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        assertEquals(2, permissionBle())
        shadowOf(adapter()).setEnabled(true)
        assertEquals(0, permissionBle())
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        assertEquals(1, permissionBle())
        // Called with Bluetooth unsupported. The test passes if scanBle returns without throwing.
        scanBle()
    }

    @Test
    fun refusedBluetoothPermissionLeadsToSettings() {
        val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
        requestBle()
        val request = shadowOf(activity).lastRequestedPermission
        // All three requested permissions are denied with -1. The modal that follows, once
        // accepted, opens the app's details settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { -1 })
        assertEquals("权限[附近设备]被拒绝，无法使用蓝牙", Prompts.modal!!.content)
        Prompts.answerModal(true)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun grantedBluetoothPermissionSwitchesBluetoothOn() {
        Robolectric.buildActivity(UniActivity::class.java).setup()
        shadowOf(app).grantPermissions(*bluetoothPermissions)
        requestBle()
        // With permissions already granted, requestBle switches the adapter on.
        assertTrue(adapter().isEnabled)
    }

    @Test
    fun playAudioPlaysAFileToTheEnd() {
        val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
        val path = "/tmp/voice.m4a"
        // The shadow player is told the file lasts 1500 ms, so 2000 ms of idle time is enough to
        // reach the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1500, 0))
        var done: Boolean? = null
        playAudio(path) { done = it }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { -1 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // Denying both requested permissions makes playAudio report false.
        assertEquals("no permission, no playing", false, done)

        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE")
        playAudio(path) { done = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(true, done)
    }

    @Test
    fun recorderRecordsAFileAndItsLength() {
        Robolectric.buildActivity(UniActivity::class.java).setup()
        var allowed: Boolean? = null
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        requestRecorderManager { allowed = it }
        assertEquals(true, allowed)

        val recorder = RecorderAudio()
        val messages = ArrayList<String>()
        recorder.prepare { messages.add(it) }
        recorder.start { messages.add(it) }
        // prepare and start each report an empty message on success.
        assertEquals(listOf("", ""), messages)
        val field = RecorderAudio::class.java.getDeclaredField("recorder").apply { isAccessible = true }
        // Reflection reaches the private recorder field so its shadow can be checked for recording
        // state and microphone source.
        val shadow = Shadow.extract<ShadowMediaRecorder>(field.get(recorder) as MediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.state)
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.audioSource)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        var result: Pair<String, Number>? = null
        recorder.stop { file, millis -> result = file to millis }
        assertEquals(shadow.outputPath, result!!.first)
        assertTrue(result!!.first.endsWith(".m4a"))
        // The length is taken from the looper clock: 2500 ms idled between start and stop gives
        // 2500.
        assertEquals(2500L, result!!.second.toLong())
    }

    @Test
    fun recorderWithoutPermissionIsRefused() {
        val activity = Robolectric.buildActivity(UniActivity::class.java).setup().get()
        var allowed: Boolean? = null
        requestRecorderManager { allowed = it }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals(false, allowed)
        val messages = ArrayList<String>()
        RecorderAudio().start { messages.add(it) }
        // After the refusal, start reports a non-empty message instead of recording.
        assertTrue(messages.single().isNotEmpty())
    }

    @Test
    fun ownNotificationsReachTheServiceAsNoticeData() {
        startService()
        val gatt = connect()
        startNoticServicex()
        // startNoticServicex asks the listener service to rebind exactly once.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount())
        val listener = Robolectric.buildService(NoticService::class.java).create().get()
        val notification = android.app.Notification()
        val before = written(gatt)
        listener.onNotificationPosted(StatusBarNotification("other.app", "other.app", 1, null, 0, 0, 0, notification, android.os.Process.myUserHandle(), 0L))
        idle()
        // A notification from another package writes nothing to the bracelet.
        assertEquals(before, written(gatt))
        listener.onNotificationPosted(StatusBarNotification(app.packageName, app.packageName, 2, null, 0, 0, 0, notification, android.os.Process.myUserHandle(), 0L))
        idle()
        // A notification posted by this app's own package leads to a c1 write.
        assertEquals("c1", written(gatt))
    }
}
