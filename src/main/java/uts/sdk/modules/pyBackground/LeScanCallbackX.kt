/*
 * Wraps the legacy LeScanCallback so that only named devices whose name contains the given text
 * reach the handler, with each address reported once.
 */
package uts.sdk.modules.pyBackground

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.includes

/**
 * 重新定义一个回调
 */
public open class LeScanCallbackX: BluetoothAdapter.LeScanCallback{
	private var addresses:UTSArray<String> = UTSArray<String>();
	private var handel:(device: BluetoothDevice) -> Unit;
	private var prefix:String?
	
	constructor(prefix:String,fn: (device: BluetoothDevice) -> Unit){
		this.handel = fn;
		this.prefix = prefix
		this.addresses =  UTSArray<String>()
	}

	override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray){
		val name : String? = device.getName()
		console.log("onLeScan????????????????????????")
		 // Unnamed devices and addresses already reported are skipped.
		 if(name != null && name.length > 0  && !addresses.includes(device.address)){
			val prefix = this.prefix
			// This is a substring match, not a prefix match.
			if(prefix !=null && name.includes(prefix)){
				addresses.push(device.address)
				handel(device)
			}else if(prefix == null){
				handel(device)
			}
		 }
	}
}
