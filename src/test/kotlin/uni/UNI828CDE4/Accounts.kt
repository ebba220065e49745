/*
 * Prepares the server side for a test and starts the app. It creates two accounts over HTTP on the
 * Device's backend, optionally binds them, then launches the app with the first account's profile
 * stored. text and http call the backend directly, sending the token in an AUTHORIZATION header as
 * another phone would. myToken and partnerToken stay empty until start has run.
 */
package uni.UNI828CDE4

import android.content.Context
import io.dcloud.uniapp.extapi.Push
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import standin.Device
import uts.sdk.modules.pyBackground.ForeService
import uts.sdk.modules.pyBackground.MstatusBroadcastReceiver
import uts.sdk.modules.pyBackground.UuidBroadcastReceiver
import uts.sdk.modules.pyBackground.xBluetooth
import java.net.HttpURLConnection
import java.net.URL

/** My account and my partner's on the server, and the app started logged in as me. */
class Accounts(private val d: Device, private val me: String, private val partner: String) {
    var myToken = ""
    var partnerToken = ""

    /** Calls the server as another phone would; the reply's text. */
    fun text(method: String, path: String, body: JSONObject? = null, token: String = ""): String {
        // Building the URL from d.base means the Device must be serving already.
        val c = URL(d.base.toString() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("AUTHORIZATION", token)
        if (body != null) {
            c.doOutput = true
            // A body is written only when one is given. Setting doOutput lets the request carry
            // it.
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // For an error status, reading inputStream throws, so a failed call ends the test at this
        // point.
        return c.inputStream.bufferedReader().readText()
    }

    fun http(method: String, path: String, body: JSONObject? = null, token: String = ""): JSONObject = JSONObject(text(method, path, body, token))

    /** A new account, logged in: its profile. */
    private fun account(phone: String): JSONObject {
        // A code is requested first so that the backend holds one for this number when
        // registering. Every account gets the password secret1.
        http("GET", "/api/v1/push_sms/?phone=$phone")
        http("POST", "/api/v1/register/", JSONObject().put("username", phone).put("password", "secret1").put("code", d.backend!!.smsCode(phone)))
        return http("POST", "/api/v1/login/", JSONObject().put("username", phone).put("password", "secret1")).getJSONObject("data")
    }

    /** Starts the app with my account stored (or as newly installed), bound to the partner's when asked, with a bracelet bound when given. */
    fun start(bound: Boolean = true, bracelet: String = "", stored: Boolean = true): String {
        d.serve()
        for (c in listOf(xBluetooth::class.java, MstatusBroadcastReceiver::class.java, UuidBroadcastReceiver::class.java, ForeService::class.java)) {
            // This resets the static instance fields of the service and receiver classes to null,
            // so objects left by an earlier test in the same JVM are not reused by this start.
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val profile = account(me)
        myToken = profile.getString("token")
        partnerToken = account(partner).getString("token")
        // The binding is made before the app starts, so the app sees the partner on launch.
        if (bound) http("GET", "/api/v1/profile/db_cid/?username=$partner", token = myToken)
        val app = RuntimeEnvironment.getApplication()
        if (stored) app.getSharedPreferences("uni-storage", Context.MODE_PRIVATE).edit().putString("profile", profile.toString()).commit()
        // Consent follows stored: as a fresh install, with no profile, the consent box is shown.
        app.getSharedPreferences("uni-privacy", Context.MODE_PRIVATE).edit().putBoolean("agree", stored).commit()
        if (bracelet.isNotEmpty()) app.getSharedPreferences("uni.qinhuax", Context.MODE_PRIVATE).edit().putString("bluetooth", bracelet).commit()
        val screen = d.start()
        // After start, this device's push client id is registered for my account, so pushes
        // addressed to me reach it.
        http("GET", "/api/v1/profile/update_cid/?cid=" + Push.clientId(), token = myToken)
        return screen
    }
}
