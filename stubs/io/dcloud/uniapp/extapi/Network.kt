// Stand-in for the app runtime's network and push (io.dcloud.uniapp.extapi): real HTTP calls with
// HttpURLConnection on a background thread, answered on the main looper. Push is an outside
// service: the client id is made once and stored, and messages for it are fetched from the push
// endpoint of the server stand-in (push.base, default the api.base server).
package io.dcloud.uniapp.extapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniPush.CreatePushMessageOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess
import uts.sdk.modules.DCloudUniPush.OnPushMessageCallbackResult
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.Executors

private val io = Executors.newCachedThreadPool()

/** Requests still running, so a caller can wait for the network to settle. */
object Network {
    private val calls = HashSet<Any>()
    val running: Int get() = synchronized(calls) { calls.size }

    internal fun reset() = synchronized(calls) { calls.clear() }

    internal fun call(work: () -> Unit, answer: (Throwable?) -> Unit) {
        val call = Any()
        synchronized(calls) { calls.add(call) }
        io.execute {
            var error: Throwable? = null
            try {
                work()
            } catch (e: Throwable) {
                error = e
            }
            Handler(Looper.getMainLooper()).post {
                synchronized(calls) { calls.remove(call) }
                answer(error)
            }
        }
    }
}

private fun headers(connection: HttpURLConnection, header: UTSJSONObject?) {
    header?.toMap()?.forEach { (k, v) -> connection.setRequestProperty(k, v.toString()) }
}

private fun readBody(connection: HttpURLConnection): String =
    (if (connection.responseCode >= 400) connection.errorStream else connection.inputStream)?.bufferedReader(Charsets.UTF_8)?.readText() ?: ""

/**
 * Nothing is returned here, unlike uni.request, which returns a task that can abort the request.
 */
fun request(options: RequestOptions) {
    var status = 0
    var body = ""
    Network.call({
        var url = options.url
        val method = options.method.uppercase()
        val data = options.data
        if (method == "GET" && data != null) {
            val fields = JSON.parse<UTSJSONObject>(JSON.stringify(data))?.toMap() ?: emptyMap()
            val query = fields.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(if (v is String) v else JSON.stringify(v), "UTF-8") }
            if (query.isNotEmpty()) url += (if (url.contains('?')) "&" else "?") + query
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Both timeouts are fixed at 10 seconds and no timeout option is read, unlike uni.request,
        // whose timeout defaults to 60 seconds.
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        headers(connection, options.header)
        if (method != "GET" && data != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSON.stringify(data).toByteArray()) }
        }
        status = connection.responseCode
        body = readBody(connection)
    }) { error ->
        if (error != null) options.fail?.invoke(RequestFail("request:fail " + error.message))
        else options.success?.invoke(RequestSuccess(JSON.parse<Any>(body) ?: body, status))
    }
}

fun uploadFile(options: UploadFileOptions) {
    var status = 0
    var body = ""
    Network.call({
        val file = File(options.filePath)
        val boundary = UUID.randomUUID().toString()
        val connection = URL(options.url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        headers(connection, options.header)
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        // The multipart body holds only the one file part, with no extra form fields.
        connection.outputStream.use { out ->
            out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"${options.name}\"; filename=\"${file.name}\"\r\n" +
                "Content-Type: application/octet-stream\r\n\r\n").toByteArray())
            out.write(file.readBytes())
            out.write("\r\n--$boundary--\r\n".toByteArray())
        }
        status = connection.responseCode
        body = readBody(connection)
    }) { error ->
        if (error != null || status >= 400) options.fail?.invoke(UploadFileFail("uploadFile:fail " + (error?.message ?: status)))
        else options.success?.invoke(UploadFileSuccess(body, status))
    }
}

/** The push service: this device's client id and the messages waiting for it. */
object Push {
    private val callbacks = ArrayList<(OnPushMessageCallbackResult) -> Unit>()

    fun clientId(): String {
        val prefs = UTSAndroid.getAppContext()!!.getSharedPreferences("uni-push", Context.MODE_PRIVATE)
        // The id is a random UUID without dashes, made on first use and kept in preferences,
        // unlike uni-push, whose client id comes from the push service.
        return prefs.getString("cid", null) ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("cid", it).apply() }
    }

    internal fun reset() = callbacks.clear()

    internal fun listen(callback: (OnPushMessageCallbackResult) -> Unit) {
        callbacks.add(callback)
    }

    /** Fetches what the push service holds for this device and hands each message to the app; it holds them while the app doesn't listen. */
    fun fetch() {
        // Messages arrive only when fetch is called while a listener is registered, by polling
        // base + /push/<client id>/, unlike uni-push, which delivers them over its own channel.
        if (callbacks.isEmpty()) return
        val base = System.getProperty("push.base") ?: System.getProperty("api.base") ?: "http://127.0.0.1:8848"
        request(RequestOptions(url = base + "/push/" + clientId() + "/", success = { res ->
            val messages = (res.data as? UTSJSONObject)?.get("messages") as? UTSArray<*>
            messages?.forEach { m -> callbacks.toList().forEach { it(OnPushMessageCallbackResult("receive", m)) } }
        }))
    }
}

fun getPushClientId(options: GetPushClientIdOptions) {
    val result = GetPushClientIdSuccess(Push.clientId())
    options.success?.invoke(result)
    options.complete?.invoke(result)
}

fun onPushMessage(callback: (OnPushMessageCallbackResult) -> Unit) = Push.listen(callback)

fun createPushMessage(options: CreatePushMessageOptions) {
    val ctx = UTSAndroid.getAppContext()!!
    val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT))
    val notification = android.app.Notification.Builder(ctx, "push")
        .setContentTitle(options.title)
        .setContentText(options.content)
        .setSmallIcon(ctx.applicationInfo.icon)
        .build()
    manager.notify((System.nanoTime() % Int.MAX_VALUE).toInt(), notification)
}
