/*
 * Wraps the Android Bluetooth adapter for one shared BLE session: scanning for devices, opening a
 * GATT connection, enabling notifications and writing strings to a characteristic. connect builds
 * a callback object and gives it a lambda that forwards to handelNotify. write sends data only
 * after handelNotify has stored the GATT and the write characteristic, and it reports false before
 * that. startDiscovery and cancelDiscovery share the one stored scan callback.
 */
package uts.sdk.modules.pyBackground

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

import java.util.UUID

@SuppressLint("MissingPermission")
class xBluetooth  {
    companion object {
        private var instance: xBluetooth? = null;
        /**
         * Creates the single instance lazily; its init block reads the app context, so the first
         * call must come after that context exists.
         */
        fun getInstance(): xBluetooth? {
            console.log("onCreate??????????????????????");
            if (xBluetooth.instance == null) {
                console.log("onCreate !!!!!!!!!!!!!!!!!!!!!!!!");
                xBluetooth.instance = xBluetooth()
            }
            return xBluetooth.instance
        }
    }
    
    private var mBluetoothManager: BluetoothManager?  = null;
    
    private var bluetoothAdapter:BluetoothAdapter? = null;
    
    private var mBluetoothGatt: BluetoothGatt? = null

    private var serviceUUID: UUID? = null;

    private var characteristicUUID: UUID? = null;

    private var bleWriteGattCharacteristic: BluetoothGattCharacteristic? = null;


    private var mLeScanCallbackX:LeScanCallbackX? = null
    init {
        Log.e(TAG, "onCreate");
        // The !! throws if no app context is available yet, and the cast expects the Bluetooth
        // system service to be a BluetoothManager.
        mBluetoothManager = UTSAndroid.getAppContext()!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // 获取适配器
        bluetoothAdapter = mBluetoothManager?.getAdapter()
    }
    
    /**
     * prefix and fn go into a new LeScanCallbackX. That object serves both this scan and the next
     * cancelDiscovery.
     */
    fun startDiscovery(
        prefix: String,
        fn: (device:BluetoothDevice) -> Unit
    ){
        Log.e(TAG,"查找设备");
        console.log("startDiscovery:查找设备");
        // A scan still running is stopped before its callback is replaced.
        this.cancelDiscovery();
        this.mLeScanCallbackX = LeScanCallbackX(
            prefix,
            fn
        );
        // 设备搜索
        console.log(bluetoothAdapter == null)
        // 开启低功耗蓝牙扫描
        this.bluetoothAdapter?.startLeScan(this.mLeScanCallbackX as BluetoothAdapter.LeScanCallback);
    }

    /**
     * Fields are left as they are, so a later write still uses the stored GATT and characteristic.
     */
    fun disconnect() {
        Log.e(TAG,"disconnect");
        if (this.bluetoothAdapter != null) {
            this.cancelDiscovery();
        }
        mBluetoothGatt?.disconnect();
    }

    /**
     * stopLeScan needs the same callback object that startLeScan received, which is why the latest
     * one is kept in mLeScanCallbackX.
     */
    fun cancelDiscovery() {
        // 停止低功耗蓝牙扫描
        if(this.mLeScanCallbackX != null && this.bluetoothAdapter != null) {
            this.bluetoothAdapter?.stopLeScan(
                this.mLeScanCallbackX as BluetoothAdapter.LeScanCallback
            );
        }
    }
    
    /**
     * Uses Kotlin's default UTF-8 charset; for example "AB" becomes the two bytes 0x41 0x42.
     */
    fun stringToByteArray(str: String): ByteArray {
        return str.toByteArray()
    }

    fun write(
        data: String,
        fn: (ret: Boolean) -> Unit
    ) {
        // Without a GATT from handelNotify, nothing is written and fn gets false.
        if (this.mBluetoothGatt != null) {
            var datas = this.stringToByteArray(data);
            this.bleWriteGattCharacteristic?.setValue(datas);
            // fn receives writeCharacteristic's result, which says whether the write was started,
            // not whether the device accepted it.
            fn(mBluetoothGatt!!.writeCharacteristic(this.bleWriteGattCharacteristic))
        } else {
            fn(false)
        }
    }

    fun handelNotify(
        mBluetoothGatt: BluetoothGatt,
        bleWriteGattCharacteristic: BluetoothGattCharacteristic?,
        serviceUUID: UUID,
        characteristicUUID:UUID,
    ) {
        // getService returns null when the peripheral lacks that service, and the chained
        // getCharacteristic call then throws a NullPointerException.
        val isEnableNotification =
            mBluetoothGatt.setCharacteristicNotification(mBluetoothGatt.getService(serviceUUID).getCharacteristic(characteristicUUID), true);

        if (isEnableNotification) {
            //获取到Service的Characteristic的Descriptors属性对象

            var descriptors: List<BluetoothGattDescriptor> = mBluetoothGatt.getService(serviceUUID).getCharacteristic(characteristicUUID).getDescriptors()

            // Only the client configuration descriptor gets ENABLE_NOTIFICATION_VALUE; the
            // connection state is saved with or without one.
            for (dp in descriptors) {
                // 只处理客户端配置Descriptor
                if(dp.uuid == UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")){
                    //主动调用要写入的Descriptors属性
                    dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // The peripheral sends notifications only when both the local flag above and
                    // this descriptor write are in place. The break stops after the first matching
                    // descriptor.
                    mBluetoothGatt.writeDescriptor(dp);
                    console.log("bleWriteGattCharacteristic",dp.uuid.toString())
                    break;
                }
            }
            // These fields are set only when enabling succeeded, so write can work only after a
            // successful handelNotify.
            this.mBluetoothGatt = mBluetoothGatt;
            this.serviceUUID = serviceUUID;
            this.characteristicUUID = characteristicUUID;
            this.bleWriteGattCharacteristic = bleWriteGattCharacteristic;

            console.log("isEnableNotification???sucess");
            console.log("serviceUUID",serviceUUID)
            console.log("characteristicUUID",characteristicUUID)
        } else {
            console.log("isEnableNotification???false");
        }
    }

    /**
     * Holds the callback for the latest connection; each connect replaces it.
     */
    private var gattCall: BluetoothGattCallbackX? = null;
    fun connect(
        mac:String,
        fn:( status:Int, newState:Int)->Unit,
        onData:(str: String)->Unit
    ) {
        Log.e(TAG,"连接设备");
        console.log("连接设备");
        // getRemoteDevice throws IllegalArgumentException if mac is not a valid colon-separated
        // hardware address.
        val device: BluetoothDevice? = this.bluetoothAdapter?.getRemoteDevice(mac)
        console.log("device:"+device?.name)

        // Each connect builds its callback, so the events reach this call's fn and onData.
        this.gattCall = BluetoothGattCallbackX(
            fn,
            { 
                    gatt,
                    characteristic,
                    serviceUUIDStr,
                    characteristicUUIDStr -> 
                this.handelNotify(gatt, characteristic, serviceUUIDStr, characteristicUUIDStr)
            },
            onData
        );

        // With autoConnect false the system tries a direct connection, and a null device skips
        // connecting entirely.
        device?.connectGatt(UTSAndroid.getAppContext()!!, false, this.gattCall);
    }

}
