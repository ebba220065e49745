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
	private var tmp:UTSArray<String> = UTSArray<String>();
	private var handel:(device: BluetoothDevice) -> Unit;
	private var perfix:String?
	
	constructor(perfix:String,fn: (device: BluetoothDevice) -> Unit){
		this.handel = fn;
		this.perfix = perfix
		this.tmp =  UTSArray<String>()
	}

	override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray){
		val name : String? = device.getName()
		console.log("onLeScan????????????????????????")
		 // The address list prevents duplicate callbacks, but it is only filled when a prefix is
		 // set, so without a prefix the same device is reported on every advertisement.
		 if(name != null && name.length > 0  && !tmp.includes(device.address)){
			val perfix = this.perfix
			// Matches when the prefix appears anywhere in the name, not only at its start.
			if(perfix !=null && name.includes(perfix)){
				tmp.push(device.address)
				handel(device)
			}else if(perfix == null){
				handel(device)
			}
		 }
	}
}
