// Stand-in for the parts of the phone that Robolectric leaves silent, for the console device: the
// microphone (it hears silence and writes it as a WAV file where the recorder was told to), the
// speaker (it plays a sound file or URL for as long as the sound lasts) and a BLE bracelet that
// the person brings into range and out of it. The shadows are named in robolectric.properties.
package standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {
    private var started = 0L

    @Implementation
    override fun start() {
        super.start()
        started = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val frames = 8L * (SystemClock.uptimeMillis() - started)
        // Always writes silence as 16-bit mono PCM at 8000 frames a second (8 frames, or 16 bytes,
        // per ms), in a WAV file, whatever output format and encoder were set. A real recorder
        // encodes what the microphone hears, in the format that was chosen.
        val sound = AudioInputStream(ByteArrayInputStream(ByteArray(2 * frames.toInt())), AudioFormat(8000f, 16, 1, true, false), frames)
        AudioSystem.write(sound, AudioFileFormat.Type.WAVE, File(outputPath ?: return))
    }
}

object Speaker {
    /** Lets the phone's player know how long each sound it is handed lasts. */
    fun plug() = ShadowMediaPlayer.setMediaInfoProvider { source ->
        length(ReflectionHelpers.getField(source, "dataSource"))?.let { ShadowMediaPlayer.MediaInfo(it, 0) }
    }

    /** The sound's length in ms: a file the JDK can read (WAV, AIFF, AU), or an MP4 by its movie header. */
    private fun length(source: String): Int? = try {
        val bytes = if (source.contains("://") && !source.startsWith("file:")) URL(source).readBytes() else File(source.removePrefix("file://")).readBytes()
        try {
            val format = AudioSystem.getAudioFileFormat(ByteArrayInputStream(bytes))
            (format.frameLength * 1000L / format.format.frameRate).toInt()
        } catch (e: Exception) {
            val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd")
            val header = ByteBuffer.wrap(bytes)
            if (at < 4) null else if (bytes[at + 4].toInt() == 1) (header.getLong(at + 28) * 1000 / header.getInt(at + 24)).toInt()
            else (header.getInt(at + 20).toLong() * 1000 / header.getInt(at + 16)).toInt()
        }
    } catch (e: Exception) {
        null
    }
}

/** The bracelet's end of a GATT link: the app's disconnect ends the link, and what it writes is what the bracelet shows. */
@Implements(BluetoothGatt::class)
class BraceletLink : ShadowBluetoothGatt() {
    @RealObject
    private lateinit var gatt: BluetoothGatt

    @Implementation
    override fun disconnect() = if (Bracelet.drop(gatt, 0)) Unit else super.disconnect()

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        if (Bracelet.linked(gatt)) Bracelet.written = characteristic.getStringValue(0)
        return super.writeCharacteristic(characteristic)
    }
}

/** A bracelet in range or not: it answers scans under its name and address and accepts the app's links. */
object Bracelet {
    var name = ""
        private set
    var inRange = false
        private set
    var written: String? = null
    private var mac = ""
    private val told: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val links: MutableSet<BluetoothGatt> = Collections.newSetFromMap(IdentityHashMap())
    private val seen: MutableSet<BluetoothGatt> = Collections.newSetFromMap(IdentityHashMap())

    fun reset() {
        name = ""
        mac = ""
        inRange = false
        written = null
        told.clear()
        links.clear()
        seen.clear()
    }

    fun on(name: String, mac: String) {
        this.name = name
        this.mac = mac
        inRange = true
        told.clear()
        shadowOf(device()).setName(name)
    }

    /** Out of range: each link is lost as a link times out. */
    fun off() {
        inRange = false
        links.toList().forEach { drop(it, 8) }
    }

    fun linked(gatt: BluetoothGatt) = gatt in links

    /** Ends the link; the app hears of it a moment later, as from the Bluetooth stack. */
    fun drop(gatt: BluetoothGatt, status: Int): Boolean {
        if (!links.remove(gatt)) return false
        // The app hears of the drop only when the main looper runs. Real GATT callbacks come on a
        // Binder thread unless connectGatt was given a Handler.
        Handler(Looper.getMainLooper()).post { shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED) }
        return true
    }

    private fun adapter() = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private fun device() = adapter().getRemoteDevice(mac)

    /** While in range: answers each scan once (the app's own and the system's that start a service), and accepts each new link; true if it did. */
    fun advertise(): Boolean {
        if (!inRange) return false
        val before = told.size + seen.size
        val device = device()
        val advertising = byteArrayOf(2, 1, 6, (name.toByteArray().size + 1).toByte(), 9) + name.toByteArray()
        shadowOf(adapter()).leScanCallbacks.filter { told.add(it) }.forEach { it.onLeScan(device, -50, advertising) }
        val result = ScanResult(device, ScanRecord.parseFromBytes(advertising), -50, SystemClock.elapsedRealtimeNanos())
        val scanner = adapter().bluetoothLeScanner?.let { Shadow.extract<ShadowBluetoothLeScanner>(it) }
        for (scan in scanner?.activeScans.orEmpty()) {
            if (!told.add(scan) || scan.scanFilters().orEmpty().let { f -> f.isNotEmpty() && f.none { it.matches(result) } }) continue
            scan.pendingIntent()?.send(RuntimeEnvironment.getApplication(), 0, Intent().putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(result)))
            scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
        for (gatt in shadowOf(device).bluetoothGatts.toList()) if (!shadowOf(gatt).isClosed && seen.add(gatt)) accept(gatt)
        return told.size + seen.size > before
    }

    /** One service whose characteristic takes writes and notifies. */
    private fun accept(gatt: BluetoothGatt) {
        val service = BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val properties = BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY
        val characteristic = BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), properties,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
        characteristic.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(characteristic)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(characteristic)
        links.add(gatt)
        Handler(Looper.getMainLooper()).post { shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED) }
    }
}
