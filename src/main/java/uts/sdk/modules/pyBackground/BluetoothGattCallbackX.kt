/*
 * Adapts Android's BluetoothGattCallback to three functions supplied at construction: connection
 * state, a found characteristic, and incoming string data. A connected state starts service
 * discovery. onServicesDiscovered then scans the services through handelServiceAndInfo, which
 * passes each qualifying characteristic to handelNotify. Any other connection state closes the
 * gatt. Change notifications reach handelData as decoded strings.
 */
package uts.sdk.modules.pyBackground

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import io.dcloud.uts.console
import java.util.UUID

open class BluetoothGattCallbackX: BluetoothGattCallback {
	/**
	 * All three handlers are set once in the constructor and are not reassigned.
	 */
	private var handelState : (status : Int, newState : Int) -> Unit;
	private var handelNotify : (gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, serviceUUID: UUID, characteristicUUID: UUID) -> Unit;
	private var handelData : (msg: String) -> Unit;
	
	constructor(handelState : (status : Int, newState : Int) -> Unit,handelNotify : (gatt: BluetoothGatt, characteristic : BluetoothGattCharacteristic?,serviceUUID: UUID , characteristicUUID : UUID) -> Unit,handelData : (msg: String) -> Unit) : super() {
		this.handelState = handelState;
		this.handelNotify = handelNotify;
		this.handelData = handelData;
	}
	
	override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
		super.onConnectionStateChange(gatt, status, newState);
		console.log("onConnectionStateChange?");
		console.log(status);
		console.log(newState);
		// Any STATE_CONNECTED starts discovery, whatever the status; the result arrives in
		// onServicesDiscovered.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			console.log("连接成功");
			gatt.discoverServices();
		} else if (status == 0 && newState == 0) {
			console.log("强制断开gatt");
			gatt.disconnect();
			gatt.close();
		} else if (status == 8 && newState == 0) {
			console.log("异常断开gatt");
			gatt.disconnect();
			gatt.close();
		} else {
			console.log("连接失败:" + newState);
			gatt.disconnect();
			gatt.close();
		}
		// handelState runs after the gatt is closed on failure, so the callback must not use that gatt.
		handelState(status, newState);
	}
	
	// 发现服务后发现特征 并获取读写特征
	open fun handelServiceAndInfo(mBluetoothGatt: BluetoothGatt) {
		var listServices = mBluetoothGatt.services;//获取服务列表
		// 遍历服务
		for (i in 0 until listServices.size) {
			var service: BluetoothGattService = listServices.get(i);
			var listCharacteristics = service.characteristics;
			// 遍历特征
			for (j in 0 until listCharacteristics.size) {
				// The write slot and k are reset for each characteristic, so k == 2 means both
				// write and read are set, and writeGattCharacteristic is then this same
				// characteristic. Example: WRITE|READ|NOTIFY gives k = 2 and handelNotify fires;
				// READ|NOTIFY gives k = 1 and it is skipped.
				var writeGattCharacteristic: BluetoothGattCharacteristic? = null;//写特征
				var k = 0;
				var characteristic: BluetoothGattCharacteristic = listCharacteristics.get(j);
				if ((characteristic.properties and PROPERTY_WRITE) > 0) {
					console.log("可写");
					// 这里通过特征获取到可写特征。
					writeGattCharacteristic = characteristic;
					k++;
				}
				if ((characteristic.properties and PROPERTY_READ) > 0) {
					console.log("可读");
					k++;
				}
				// handelNotify fires once per characteristic that is readable, writable and notifiable;
				// across several services it may fire more than once.
				if (((characteristic.properties and PROPERTY_NOTIFY) > 0) && k == 2) {
					// 可读可写且可通知时，把服务和特征交给回调
					this.handelNotify(mBluetoothGatt,writeGattCharacteristic, service.uuid, characteristic.uuid)
				}
			}
		}
	 
	}
	 
	/**
	* 包连接后连接成功
	*/
	override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
		// The scan runs whatever the status; an empty service list simply produces no handelNotify
		// call.
		super.onServicesDiscovered(gatt, status);
		console.log("连接成功");
		this.handelServiceAndInfo(gatt);
	}
	 
	/**
	 * Read and write results go only to the base class; no handler receives them.
	 */
	override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
		super.onCharacteristicRead(gatt, characteristic, status);
	}
	 
	override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
		super.onCharacteristicWrite(gatt, characteristic, status);
	}
	/**
	* 特征变化回调
	*/
	override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		console.log("?????onCharacteristicChanged??????");
		// The whole value is decoded as a string starting at offset 0.
		val data = characteristic.getStringValue(0);
		this.handelData(data);
	}
}
