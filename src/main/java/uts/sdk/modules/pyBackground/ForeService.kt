/*
 * Keeps a foreground Android service that holds one Bluetooth LE link to a device address taken
 * from stored data, and relays text between that link, in-app broadcasts and an HTTP endpoint.
 * Broadcast callbacks and scan-result intents passed to onStartCommand all lead to
 * handel_start_ble. That method connects only while bluetoothStatus is 0, sets it to 99 while
 * connecting, then to 1 or -1 from the connection callback. Outcomes are copied to stored values
 * such as "bluetoothStatus" and sent through sendBleStatus, and other handlers read those stored
 * values before writing to the device.
 */
package uts.sdk.modules.pyBackground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

open class ForeService : Service {
	/**
	 * Device address compared with scan results; empty means no bound device, and handel_start_ble
	 * refills it from stored "bluetooth".
	 */
	private var uuid: String = ""
	private var token: String = ""
	private var baseUrl: String = ""

	/**
	 * Connection gate: 0 lets handel_start_ble connect, 99 marks a pending connect, 1 follows
	 * newStatus 2, and -1 follows any other reported state.
	 */
	private var bluetoothStatus: Number = 0
	private var appState: String = "-1"
	private var tips: String = "c1"
	/**
	 * Only ever reset to 0, here and after a successful connection.
	 */
	private var erCount: Number = 0

	var mBluetooth: xBluetooth? = newxBluetooth()
	/**
	 * Millis of the last completed write callback; category 6 uses it to space tip writes at least
	 * 3000 ms apart.
	 */
	var writeTime: Number = 0

	// 蓝牙开关状态监听
	private var mStatusReceive: BroadcastReceiver? = MstatusBroadcastReceiver.getInstance(fun(category: Number) {
		// Category 4 stops scanning and drops the link; category 2 restarts the connect flow and
		// then scanning.
		if (numberEquals(category, 4)) {
			stopScanBle()
			this.mBluetooth?.disconnect()
		} else if (numberEquals(category, 2)) {
			handel_start_ble()
			scanBle()
		}
	})

	/**
	 * Receivers are registered on the application context, not on the service, so onDestroy
	 * unregisters them from that same context; both receiver properties are already set here
	 * because property initialisers run before this body.
	 */
	constructor() : super() {
		bluetoothStatus = 0
		scanBle()
		erCount = 0
		val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
		UTSAndroid.getAppContext()!!.registerReceiver(mStatusReceive!!, stateFilter)
		val dataFilter = IntentFilter("uni.qinhuax.receiver.BleServiceData")
		ContextCompat.registerReceiver(UTSAndroid.getAppContext()!!, uuidReceiver, dataFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
	}
	
	companion object {
		private var instance: ForeService? = null
	
		/**
		 * Returns the same lazily built instance on every call; building it with the plain
		 * constructor registers receivers and starts a scan without onCreate running.
		 */
		fun getInstance(): ForeService {
		  console.log("onCreate")
		  if (instance == null) {
			console.log("onCreate 2")
			instance = ForeService()
		  }
		  return instance!!
		}
	  }
	override fun onCreate() {
		super.onCreate()
		create_notification("灵犀一点")
		console.log("onCreate")
		Log.e(TAG1, "onCreate")
	}

	/**
	 * Reads stored "tips" on each call and caches it in tips; an empty stored value yields "c1".
	 */
	open fun readTips(): String {
		var tipsn = getLocalData("tips")
		if (tipsn == "") {
			tipsn = "c1"
		}
		this.tips = tipsn
		return tipsn
	}
	
	/**
	 * Dispatches in-app broadcasts by category: 1 sets a new address and forces a connect by
	 * resetting status to 0; 3 unbinds on "0" and retries on "1"; 4 writes the payload when
	 * connected and echoes it; 5 stores the app state; 6 writes tips; 7 retries when not
	 * connected.
	 */
	private var uuidReceiver = UuidBroadcastReceiver.getInstance(fun(category: Number, data: String) {
		if (numberEquals(category, 1)) {
			console.log("uuid::" + data)
			uuid = data
			bluetoothStatus = 0
			handel_start_ble()
		} else if (numberEquals(category, 3)) {
			if (data == "0") {
				setUUID("")
				savePerValuex("bluetooth", "")
				this.mBluetooth?.disconnect()
				bluetoothStatus = 0
			} else if (data == "1") {
				// Only -1 is reset, so a pending (99) or live (1) link is left alone by
				// handel_start_ble.
				if (numberEquals(this.bluetoothStatus, -1)) this.bluetoothStatus = 0
				handel_start_ble()
			}
		} else if (numberEquals(category, 4)) {
			console.log("data result:", data)
			console.log("data result:", getLocalData("bluetoothStatus"))
			if (getLocalData("bluetoothStatus") == "1") {
				this.mBluetooth?.write(data) { writeResult ->
					console.log(writeResult)
					writeTime = System.currentTimeMillis()
				}
			}
			sendBleStatus("profile_refer", data)
		} else if (numberEquals(category, 5)) {
			console.log("appstate result:", data)
			console.log("this.appState:" + appState)
			this.appState = data
			console.log("this.appState2:" + appState)
			savePerValuex("appState", data)
		} else if (numberEquals(category, 6)) {
			if (getLocalData("bluetoothStatus") == "1") {
				// Throttle example: with writeTime 10000, a request at 12500 is skipped and one at
				// 13001 writes; writeTime starts at 0, so the first request passes.
				if (System.currentTimeMillis() - writeTime > 3000) {
					val tipn = this.readTips()
					this.mBluetooth?.write(tipn) { writeResult ->
						console.log(writeResult)
						writeTime = System.currentTimeMillis()
					}
				}
			}
		} else if (numberEquals(category, 7)) {
			if (getLocalData("bluetoothStatus") != "1") {
				// A link that ended (-1) is idle again, so it can be started.
				if (numberEquals(this.bluetoothStatus, -1)) this.bluetoothStatus = 0
				handel_start_ble()
			}
		}
	})

	/**
	 * Runs on the io dispatcher and sends only when baseUrl (loaded lazily from storage) and token
	 * are both non-empty; category 1 posts an empty JSON object to get_push, and any other
	 * category posts fixed title and content to pushx.
	 */
	open fun pushByHttpClient(category:Number,) {
		// 在 io 调度器上异步执行请求
		UTSAndroid.getDispatcher("io").async({ _ ->
			console.log("pushByHttpClient")
			var backData = ""

			console.log(this.baseUrl)
			if (this.baseUrl == "") {
				this.baseUrl = getLocalData("baseUrl")
			}
			if (this.baseUrl.length > 0 && this.token.length > 0) {
				var url = ""
				var data = ""
				var connection: HttpURLConnection? = null
				try {
					var params = JSONObject()
					url = this.baseUrl + "/api/v1/profile/pushx/"
					if(numberEquals(category, 1)){
						url = this.baseUrl + "/api/v1/profile/get_push/"
					}
					else{
						params["title"] = "思念"
						params["content"] = "想你"
					}
					data = params.toJSONString()

					val url2 = URL(url)
					
					// 得到connection对象。
					connection = url2.openConnection() as HttpURLConnection
					connection.requestMethod = "POST"
					// A stalled server ends in the catch after 3000 ms, leaving backData empty.
					connection.setReadTimeout(3000)
					connection.setConnectTimeout(3000)
					connection.setRequestProperty("Content-Type", "application/json")
					connection.setRequestProperty("connection", "keep-alive")
					connection.setRequestProperty("AUTHORIZATION", this.token)
					connection.setUseCaches(false)
					connection.setInstanceFollowRedirects(true)
					connection.doInput = true
					connection.doOutput = true

					//建立连接
					connection.connect()

					// 得到输出流并写入数据
					val outputStream = connection.outputStream
					outputStream.write(data.toByteArray())
					outputStream.flush()

					// 获取响应输入流
					val inputStream = connection.inputStream
					// 封装输入流inputStream，因为输入流的代码是字节，我们需要转化成字符串
					val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
					// Lines are joined without separators, so line breaks in the body are dropped.
					var line = bufferedReader.readLine()
					// 通过循环一行一行的读取数据
					while (line != null) {
						backData += line
						line = bufferedReader.readLine()
					}
				}
				catch (err: Exception) {
					err.printStackTrace()
					Log.e(TAG1, "pushByHttpClient catch:")
				} finally {
					connection?.disconnect()
				}
				
				console.log("获取结果:" + backData)
				// A category-1 reply of exactly 32 characters is stored as "message_uuid" and
				// triggers a tips write; any other reply is only logged.
				if(numberEquals(category, 1) && backData.length == 32){
					val tipn = this.readTips()
					savePerValuex("message_uuid", backData)
					this.mBluetooth?.write(tipn) { status ->
					console.log("status", status);
					}
				}
				console.log(backData)
			}
		})
	}

	/**
	 * Always stops scanning first and fills uuid and token from storage when empty; setting 99
	 * before connect turns repeated calls into no-ops until a callback changes the status.
	 */
	open fun handel_start_ble() {
		console.log("handel_start_ble")
		stopScanBle()
		if(this.uuid == ""){
			this.uuid = getLocalData("bluetooth")
		}
		if(this.token == ""){
			this.token = getLocalData("token")
		}
		console.log(this.uuid)
		console.log(this.bluetoothStatus)
		console.log(this.uuid)
		if (this.uuid.length > 0 && this.token.length>0) {
			if(numberEquals(this.bluetoothStatus, 0)){
				this.bluetoothStatus = 99
				sendBleStatus("0",this.uuid)
				this.mBluetooth?.connect(
					this.uuid, { // 连接状态监听
					status, newStatus ->
						console.log("connect")
						console.log(status)
						console.log(newStatus)
						// For status 8 or 133 with newStatus 0, resets to 0 and reconnects at
						// once; scanBle runs after handel_start_ble because that call stops
						// scanning.
						if((status.toInt() == 8 || status.toInt() == 133) && newStatus == 0){
							console.log("异常断开 重连")
							sendBleStatus("-1",this.uuid)
							savePerValuex("bluetoothStatus","0")
							this.bluetoothStatus = 0
							this.handel_start_ble()
							scanBle()
						}
						else if (newStatus == 2){
							// Once connected: after 2000 ms, tips are written if "handelBindingx"
							// is "1", and the flag is then set to "0"; after 3000 ms, "qt" is sent
							// when stored appState is "1", otherwise "ht".
							sendBleStatus("1",this.uuid)
							this.bluetoothStatus = 1
							savePerValuex("bluetoothStatus","1")
							setTimeout(fun(){
								var tipn = this.readTips()
								val handelBindingx = getLocalData("handelBindingx") 
								console.log("handelBindingx??????????",handelBindingx)
								Log.e(TAG1, "handelBindingx status:" + handelBindingx)
								if(handelBindingx == "1"){
									this.mBluetooth?.write(tipn) { status ->
									console.log("status", status);
									}
									savePerValuex("handelBindingx","0")
								}
							},2000)

							setTimeout(fun(){
								val appState = getLocalData("appState") 
								if (appState == "1"){
									this.mBluetooth?.write("qt") { status ->
										console.log("qt status", status);
									}
								}
								else{
									this.mBluetooth?.write("ht") { status ->
										console.log("ht status", status);
									}
								}
							},3000)
							this.erCount = 0
						}
						else{
							// Any other state sets -1 and scans, so scan_bluetooth can reconnect
							// when it next sees the device.
							console.log("disconnect status:",newStatus)
							Log.e(TAG1, "connectDevice status:" + newStatus)
							this.bluetoothStatus = -1;
							sendBleStatus("-1",this.uuid)
							savePerValuex("bluetoothStatus","-1")
							scanBle()
						}
					},
					{ value ->
						console.log("revice data");
						console.log(value);
						// Incoming "ht" requests get_push only when stored appState is "0"; any
						// other value posts to pushx.
						if (value=="ht"){
							val appState = getLocalData("appState")
							if (appState == "0"){
								pushByHttpClient(1)
							}
						}
						else{
							pushByHttpClient(2)
						}
					}
				)
			}
		}
	}

	open fun create_notification(title: String) {
		val manager = UTSAndroid.getAppContext()!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// The id includes the current millis, so each call on API 26+ creates a new channel;
		// reusing notification id 1 lets startForeground replace the earlier notification.
		val channelId = "channelId" + System.currentTimeMillis()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(NotificationChannel(channelId, "qinhua", NotificationManager.IMPORTANCE_DEFAULT))
		}
		val builder = NotificationCompat.Builder(this, channelId)
		builder.setContentTitle(title)
		builder.setContentText("连接智能硬件中,请勿关闭灵犀一点app")
		builder.setSmallIcon(py.background.R.drawable.ic_launcher)
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
		val notification = builder.build()
		manager.notify(1, notification)
		startForeground(1, notification)
	}

	/**
	 * An absent error extra (-1) means success; uuid is always reloaded from storage, and the
	 * first result whose address matches it resets status to 0 and connects, unless status is 99
	 * or 1.
	 */
	open fun scan_bluetooth(intent: Intent) {
		console.log("scan_bluetooth")
		val errorCode = intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1)
		console.log("scan_bluetooth:" + errorCode)
		if (errorCode == -1) {
			val scanResults = intent.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT") as List<ScanResult>?
			if (scanResults != null && scanResults.size > 0) {
				console.log("scanResults: > 0")
			} else {
				console.log("scanResults: == 0")
			}
			this.uuid = getLocalData("bluetooth")
			if (this.token == "") {
				this.token = getLocalData("token")
			}
			console.log("??????:" + this.uuid)
			console.log("bluetoothStatus:" + this.bluetoothStatus)
			Log.e(TAG1, "?????????????????")
			Log.e(TAG1, this.uuid)
			Log.e(TAG1, this.bluetoothStatus.toString())
			if (scanResults != null && scanResults.size > 0 && this.token.length > 0 && this.uuid.length > 0
				&& !numberEquals(this.bluetoothStatus, 99)
				&& !numberEquals(this.bluetoothStatus, 1)) {
				for (i in 0 until scanResults.size) {
					val result = scanResults[i]
					console.log(result.device.name)
					Log.e(TAG1, "getName:" + result.device.name)
					// 扫描到已绑定的设备时发起连接
					if (this.uuid == result.device.address) {
						this.bluetoothStatus = 0
						handel_start_ble()
						break
					}
				}
			}
		} else {
			console.log("scan fail")
		}
	}

	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
		console.log("onStartCommand")
		Log.e(TAG1, "onStartCommand")
		console.log(this.uuid)
		scan_bluetooth(intent)
		// Every start command is handled as a scan-result delivery; START_REDELIVER_INTENT asks
		// the system to redeliver the last intent if it restarts the service.
		return START_REDELIVER_INTENT
	}

	override fun onDestroy() {
		console.log("onDestroy")
		Log.e(TAG1, "onDestroy")
		// Resetting status first keeps handel_start_ble from skipping a later connect on a reused
		// instance.
		this.bluetoothStatus = 0
		stopScanBle()
		this.mBluetooth?.disconnect()
		stopForeground(true)
		UTSAndroid.getAppContext()!!.unregisterReceiver(mStatusReceive)
		UTSAndroid.getAppContext()!!.unregisterReceiver(uuidReceiver)
		super.onDestroy()
	}

	override fun onBind(_intent: Intent): IBinder? {
		return null
	}

	/**
	 * Changes only the in-memory address; callers clear stored "bluetooth" separately, as category
	 * 3 does.
	 */
	open fun setUUID(value: String) {
		this.uuid = value
	}
}
