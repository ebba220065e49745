// Stand-in for the app's server (not to be had): a small working replacement in memory on the host
// and port of api.base. Every reply is {status, data, msg}, computed from the requests before it.
// It also stands in for two outside services: the SMS gateway (codes are written to its log) and
// the push service (messages queued per push client id, fetched at GET /push/<cid>/).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors

class Backend(private val base: URI) {
    class User(val id: Int, val username: String, var password: String) {
        var token = ""
        var cid = ""
        var name = username
        var tips = "c1"
        var model = "l1"
        var partner: User? = null
        var partnerCategory = ""
        var online = 0
        var platform = ""
        var pendingPush = ""
        var ble = JSONObject()
        val photos = JSONArray()
        var photo2 = ""
        var note: JSONObject? = null
        val messages = ArrayList<JSONObject>()
        val tipsList = ArrayList<JSONObject>()
        val code = (100000 + id).toString()
    }

    val log = ArrayList<String>()
    private val users = LinkedHashMap<String, User>()
    private val smsCodes = HashMap<String, String>()
    private val pushQueues = HashMap<String, JSONArray>()
    private val uploads: File = Files.createTempDirectory("uploads").toFile()
    private var nextId = 1
    private var server: HttpServer? = null

    private fun say(line: String) {
        synchronized(log) { log.add(line) }
        System.err.println("[server] $line")
    }

    fun start() {
        val s = HttpServer.create(InetSocketAddress(base.host, base.port), 0)
        s.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
    }

    /** The last SMS code the gateway sent to a phone. */
    fun smsCode(phone: String): String? = smsCodes[phone]

    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

    private fun envelope(status: Int, data: Any = JSONObject(), msg: String = ""): Reply =
        Reply(200, JSONObject().put("status", status).put("data", data).put("msg", msg).toString().toByteArray())

    private fun handle(ex: HttpExchange) {
        val reply = try {
            route(ex)
        } catch (e: Exception) {
            say("error: $e")
            envelope(500, msg = e.toString())
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun query(ex: HttpExchange): JSONObject {
        val q = JSONObject()
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.forEach {
            q.put(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
        }
        return q
    }

    private fun route(ex: HttpExchange): Reply {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        val raw = ex.requestBody.readBytes()
        if (path.startsWith("/push/")) return pushFetch(path.removePrefix("/push/").trimEnd('/'))
        if (path.startsWith("/uploads/")) {
            val f = File(uploads, path.removePrefix("/uploads/"))
            return if (f.isFile) Reply(200, f.readBytes(), "application/octet-stream") else Reply(404, ByteArray(0), "text/plain")
        }
        say("$method ${ex.requestURI}")
        val q = query(ex)
        val body = if (method == "GET" || raw.isEmpty()) q else try {
            JSONObject(String(raw))
        } catch (e: Exception) {
            JSONObject()
        }
        when (path) {
            "/api/v1/login/" -> return login(body)
            "/api/v1/register/" -> return register(body)
            "/api/v1/forget/" -> return forget(body)
            "/api/v1/push_sms/" -> return pushSms(q)
        }
        val user = users.values.firstOrNull { it.token.isNotEmpty() && it.token == ex.requestHeaders.getFirst("AUTHORIZATION") }
            ?: return envelope(401, msg = "登录已过期，请重新登录")
        if (path == "/api/v1/profile/get_push/") return Reply(200, user.pendingPush.toByteArray(), "text/plain")
        return authed(user, method, path, body, raw, ex)
    }

    private fun profile(u: User): JSONObject = JSONObject().put("id", u.id).put("code", u.code).put("token", u.token).put("username", u.username)
        .put("color", "#42b983").put("is_password", 1).put("cid", u.cid).put("model_name", u.model).put("lang_name", u.model)
        .put("name", u.name).put("tips", u.tips)

    private fun login(b: JSONObject): Reply {
        val u = users[b.optString("username")]
        if (u == null || u.password != b.optString("password")) return envelope(400, msg = "账号或密码错误")
        u.token = UUID.randomUUID().toString().replace("-", "")
        u.platform = b.optString("platform")
        return envelope(200, profile(u), "登录成功")
    }

    private fun codeMatches(phone: String, code: String): Boolean = code.isNotEmpty() && smsCodes[phone] == code

    private fun register(b: JSONObject): Reply {
        val username = b.optString("username")
        if (!codeMatches(username, b.optString("code"))) return envelope(400, msg = "验证码错误")
        if (users.containsKey(username)) return envelope(400, msg = "账号已存在")
        if (b.optString("password").length < 6) return envelope(400, msg = "密码长度须大于6")
        users[username] = User(nextId++, username, b.optString("password"))
        smsCodes.remove(username)
        return envelope(200, msg = "注册成功")
    }

    private fun forget(b: JSONObject): Reply {
        val username = b.optString("username")
        val u = users[username] ?: return envelope(400, msg = "账号不存在")
        if (!codeMatches(username, b.optString("code"))) return envelope(400, msg = "验证码错误")
        u.password = b.optString("password")
        u.token = ""
        smsCodes.remove(username)
        return envelope(200, msg = "密码已重置")
    }

    private fun pushSms(q: JSONObject): Reply {
        val phone = q.optString("phone")
        if (phone.isEmpty()) return envelope(400, msg = "账号不得为空")
        val code = (1000 + java.util.Random().nextInt(9000)).toString()
        smsCodes[phone] = code
        say("SMS to $phone: $code")
        return envelope(200, msg = "发送成功")
    }

    /** Queues a push for the partner's device, and keeps its id as the partner's pending message. */
    private fun pushToPartner(u: User, title: String, content: String): Boolean {
        val p = u.partner ?: return false
        val uuid = UUID.randomUUID().toString().replace("-", "")
        p.pendingPush = uuid
        if (p.cid.isNotEmpty()) {
            pushQueues.getOrPut(p.cid) { JSONArray() }.put(JSONObject().put("title", title).put("content", content).put("uuidx", uuid))
        }
        return true
    }

    private fun pushFetch(cid: String): Reply {
        val queued = pushQueues.remove(cid) ?: JSONArray()
        return Reply(200, JSONObject().put("messages", queued).toString().toByteArray())
    }

    private fun authed(u: User, method: String, path: String, b: JSONObject, raw: ByteArray, ex: HttpExchange): Reply {
        when (path) {
            "/api/v1/profile/update_cid/" -> u.cid = b.optString("cid")
            "/api/v1/profile/update_online/" -> {
                u.online = b.optInt("online")
                u.platform = b.optString("platform")
            }
            "/api/v1/profile/update_push/" -> u.pendingPush = ""
            "/api/v1/profile/update_model/" -> u.model = b.optString("model")
            "/api/v1/profile/update_tips/" -> u.tips = b.optString("tips")
            "/api/v1/profile/pushx/" -> if (!pushToPartner(u, b.optString("title"), b.optString("content"))) return envelope(400, msg = "未绑定对象")
            "/api/v1/profile/get_cid/" -> return envelope(200, JSONObject().put("target_cid", u.partner?.username ?: "").put("category", u.partnerCategory))
            else -> return envelope(404, msg = "not found: $method $path")
        }
        return envelope(200)
    }
}
