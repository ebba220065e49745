/*
 * Exposes Bluetooth LE helpers to the uni-app layer. Scanning is handed to the system through a
 * PendingIntent aimed at the app's own BleService action, so scan results go to that target
 * instead of an in-process callback. For that reason, stopScanBle must rebuild an identical
 * PendingIntent to cancel the scan. Outgoing data and app state leave as broadcasts on a shared
 * action, and the foreground service is started and stopped directly. Small SharedPreferences
 * helpers persist strings, and the permission helpers report or request Bluetooth readiness.
 */
package uts.sdk.modules.pyBackground

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf

import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions

val TAG="xBluetooth"
val TAG1="uni.qinhua"

/**
 * Returns whatever the xBluetooth instance accessor yields, which may be null; scanBluetooth
 * checks for that.
 */
fun newxBluetooth():xBluetooth?{
	return xBluetooth.getInstance();
}

// 拟了一个机制，通过广播发送data的请求，用来在UI层进行数据交换
fun sendBleStatus(status:String, name:String){
	
	var activity = UTSAndroid.getAppContext()!!;
	var intent = Intent();
	// Listeners registered for this action read the "status" and "name" extras by exactly these
	// keys.
	intent.setAction("uni.qinhuax.receiver.BleServiceStatus");
	intent.putExtra("status",status);
	intent.putExtra("name",name);
	activity.sendBroadcast(intent);
	
}

fun startServicex(){
	console.log("startServicex")
	val intent = Intent(UTSAndroid.getUniActivity(), ForeService::class.java)
	// From API 26 a service started this way must promote itself with startForeground shortly
	// after starting, or the system stops the app.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 在 Android 8.0（API 级别 26）及以上，使用 startForegroundService
			UTSAndroid.getAppContext()!!.startForegroundService(intent)
	} else {
			// 在较老的版本中，使用 startService
			UTSAndroid.getAppContext()!!.startService(intent)
	}
	
	
}


fun stopServicex(){
	console.log("stopServicex")
	val intent = Intent(UTSAndroid.getUniActivity(), ForeService::class.java)
	UTSAndroid.getAppContext()!!.stopService(intent)
}

/**
 * With null data the editor is applied with no changes, so any stored value for the key is kept;
 * apply writes asynchronously.
 */
fun savePerValuex(key:String,data:String?):Unit{
	
	val sharedPreferences = UTSAndroid.getAppContext()!!.getSharedPreferences("uni.qinhuax", Context.MODE_PRIVATE);
	val editor =  sharedPreferences.edit();
	if( data!=null){
		editor.putString(key,data);
	}
	editor.apply();
}


/**
 * An absent key and a stored empty string both come back as the same empty result, so callers
 * cannot tell them apart.
 */
fun getLocalData(key:String):String{
	val sharedPreferences = UTSAndroid.getAppContext()!!.getSharedPreferences("uni.qinhuax", Context.MODE_PRIVATE);
	val value = sharedPreferences.getString(key, null)
	if (value != null) {
		return value;
	}
	return "";
}
 fun stopScanBle() {
	console.log("stopScanBle??????????????????????????????????????")
	 val adapter = (UTSAndroid.getAppContext()!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).getAdapter()
	 // Request code 1, the action and the package match the PendingIntent built in scanBle, so the
	 // system treats both as the same one and stopScan cancels that scan. Changing any of these in
	 // only one place leaves the scan running.
	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
	     val  pendingIntent = PendingIntent.getForegroundService(UTSAndroid.getAppContext()!!, 1,
	         Intent("uni.qinhuax.receiver.BleService").setPackage(UTSAndroid.getAppContext()!!.getPackageName()),
	         PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
	     )
		console.log("????????",adapter.getBluetoothLeScanner());
	     // getBluetoothLeScanner returns null when Bluetooth is off, and the safe call then skips
	     // the stop.
	     adapter.getBluetoothLeScanner()?.stopScan(pendingIntent)
	 }else{
	 	val  pendingIntent = PendingIntent.getForegroundService(UTSAndroid.getAppContext()!!, 1,
	 		Intent("uni.qinhuax.receiver.BleService").setPackage(UTSAndroid.getAppContext()!!.getPackageName()),
	 		PendingIntent.FLAG_UPDATE_CURRENT
	 	)
		console.log("????????",adapter.getBluetoothLeScanner());
	 	adapter.getBluetoothLeScanner()?.stopScan(pendingIntent)
	 }
}
 
 public fun scanBle() {
	console.log("scanBle???????????????????????")
 	val adapter = (
 	    UTSAndroid.getAppContext()!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
 	).adapter;
    
    if (null == adapter) {
        console.log("本机没有找到蓝牙硬件或驱动！")
		Log.e(TAG1,"本机没有找到蓝牙硬件或驱动2")
        return
    }
    // 设置名字过滤
	val scanFilters = utsArrayOf<ScanFilter>(
		ScanFilter.Builder().setDeviceName("qinhua").build(), // 假设你只想要名字为"qinhua"的设备
		ScanFilter.Builder().setDeviceName("qinhua(BLE)").build()
	);
    var builder = ScanSettings.Builder();
    builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER); // 低功耗
    builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE); // 强匹配模式，匹配粗略，更易匹配到
    builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES); // 每一个发现就回调
    builder.setLegacy(true);//是否兼容旧的ble
	
    val setting = builder.build();
    // From Android 12 a PendingIntent must declare its mutability; it is mutable here because the
    // system adds the scan results to the intent's extras when it fires.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		
        val pendingIntent = PendingIntent.getForegroundService(UTSAndroid.getAppContext()!!, 1,
            Intent("uni.qinhuax.receiver.BleService").setPackage(UTSAndroid.getAppContext()!!.getPackageName()),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
	
		
        // No callback object is held, so the scan continues after this function returns until
        // stopScanBle cancels the same PendingIntent.
        adapter?.getBluetoothLeScanner()?.startScan(scanFilters, setting, pendingIntent)
		console.log("????????????????111???????????????????")
        return
    }else{
	
		
	
		var pendingIntent = PendingIntent.getForegroundService(UTSAndroid.getAppContext()!!, 1,
			Intent("uni.qinhuax.receiver.BleService").setPackage(UTSAndroid.getAppContext()!!.getPackageName()),
			PendingIntent.FLAG_UPDATE_CURRENT
		)
		
		adapter?.getBluetoothLeScanner()?.startScan(scanFilters, setting, pendingIntent)
	
		console.log("!!!!!!!!!!!!!!!!!!!32222222!!!!!!!!!!!!!!!!!!!!!1")
		return;
	}
    
}
 public fun blueWrite(value:String){
	
	// blueWrite and setAppState use the same action and differ only in the extra key, "datax" or
	// "appState", so a receiver tells them apart by which key is present.
	val intentA = Intent("uni.qinhuax.receiver.BleServiceData");
	console.log("发送数据:blueWrite:"+value)
	intentA.putExtra("datax",value)
	 UTSAndroid.getAppContext()!!.sendBroadcast(intentA)
	
}

public fun setAppState(state:Number){
	
	var intent:Intent = Intent("uni.qinhuax.receiver.BleServiceData");
	console.log("发送数据:setAppState:"+state)
	// The Number is sent as its string form, so the receiver gets text rather than a numeric
	// extra.
	intent.putExtra("appState",state.toString());
	UTSAndroid.getAppContext()!!.sendBroadcast(intent);
}
fun disconnect() {
}
fun doConnectByMac(fn:(status:String,name:String) ->Unit){
	
	
}
/**
 * Collects devices for a fixed window and then returns the whole list at once through fn, instead
 * of reporting each device as it is found.
 */
fun scanBluetooth(fn:(devices: UTSArray<Map<String, String>>)->Unit) {
	var blueTool = newxBluetooth();
	var devices = UTSArray<Map<String,String>>();
	if(blueTool!=null){
		blueTool?.startDiscovery("qinhua", { device: BluetoothDevice ->
			console.log(device.getName())
			var item:Map<String,String> = Map<String,String>()
			item.put("uuid",device.getAddress())
			item.put("name",device.getName())
			
			devices.push(item)
		});
	}
	// After 10000 ms the collected list is delivered and then discovery is cancelled; if blueTool
	// was null, fn still fires after the delay with an empty array.
	setTimeout({
		fn(devices);
		blueTool?.cancelDiscovery();	
	},10000)
	
}

/**
 * Return codes: 0 when ready, 1 when there is no adapter, and 2 when permissions are missing on
 * Android 12+ or Bluetooth is off. For example, granted permissions with the adapter disabled give
 * 2.
 */
public fun permissionBle():Number{
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		val permissions = utsArrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT");
			val status = UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, permissions);
			if(status == false){
				console.log("当前不具备指定权限")
				return 2
			}else{
				console.log("当前已具备指定权限")
			}
	}
	var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	if (bluetoothAdapter == null) {
		// 设备不支持蓝牙
		return 1;
	}
	if (!bluetoothAdapter.isEnabled) {
		return 2;
	} 
	return 0;
	
}
fun requestBle() {
	var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	if (bluetoothAdapter == null) {
		// 设备不支持蓝牙
		console.log("设备上没有发现有蓝牙设备")
		return
	}
	console.log("????????????0000000000000000000000000?????????????????????????????????????????????????")
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		val permissionNeed = utsArrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT")
		// The first lambda receives the outcome of the request and enables the adapter only when
		// all permissions are granted; the second runs on denial.
		UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!,permissionNeed, { ok:Boolean, _:UTSArray<String> ->
			if(ok){
				bluetoothAdapter.enable();
				console.log("???????????????????123?????????????????")
			}else{
				console.log("------------------------------")
			}
		},{ _:Boolean, _:UTSArray<String> ->
			console.log("????????????3333333333333333333333333333333?????????????????????????????????????????????????")
			showModal(ShowModalOptions(
				title = "提示",
				content = "权限[附近设备]被拒绝，无法使用蓝牙",
				confirmText = "去打开",
				success = { res ->
					if (res.confirm) {
						console.log("用户点击确定");
						// Opens the system settings page for these permissions, because a denied
						// runtime request cannot be re-prompted from here.
						UTSAndroid.gotoSystemPermissionActivity(UTSAndroid.getUniActivity()!!,permissionNeed);
					} else if (res.cancel) {
						console.log("用户点击取消");
					}
				})
			);
		})
		
		
	}else{
		// Below Android 12 these runtime permissions do not exist, so the adapter is enabled
		// directly if it is off.
		if (!bluetoothAdapter.isEnabled) {
			bluetoothAdapter.enable();
		} 
	}
}

 fun  requestNotifyx(){
}

fun resetConnectBlue(fn:(status:String,name:String) ->Unit){
}

fun stopScan() {
}
