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
        val pushHistory = JSONArray()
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
            "/api/v1/profile/db_cid/" -> {
                val p = users[b.optString("username")]
                if (p == null || p === u) return envelope(400, msg = "账号不存在")
                if (u.partner != null || p.partner != null) return envelope(400, msg = "已经绑定,请先解绑")
                u.partner = p
                p.partner = u
                u.partnerCategory = "1"
                p.partnerCategory = "2"
                return envelope(200, JSONObject().put("target_cid", p.username))
            }
            "/api/v1/profile/del_qrcode/" -> unbind(u)
            "/api/v1/profile/clear/" -> {
                unbind(u)
                users.remove(u.username)
            }
            "/api/v1/profile/set_password/" -> {
                if (b.optString("password").isEmpty()) return envelope(400, msg = "密码不得为空")
                u.password = b.optString("password")
            }
            "/api/v1/profile/ble_name/" -> u.ble = JSONObject().put("name", b.optString("name")).put("mac", b.optString("mac"))
            "/api/v1/profile/push_history/" -> u.pushHistory.put(JSONObject().put("title", b.optString("title")).put("content", b.optString("content")).put("create_time", now()))
            "/api/v1/photo/index/" -> return envelope(200, home(u))
            "/api/v1/photo/upload/" -> return upload(ex, raw) { url ->
                u.photo2 = url
                u.photos.put(url)
            }
            "/api/v1/st/upload/", "/api/v1/message/upload/" -> return upload(ex, raw) {}
            "/api/v1/st/savex/" -> {
                val category = b.optInt("category")
                val body: Any = if (category == 1) JSONObject(b.optString("body")) else b.optString("body")
                if (category == 0 && b.optString("body").isBlank()) return envelope(400, msg = "内容不得为空")
                u.note = JSONObject().put("st_category", category).put("st_body", body).put("st_create_time", now())
            }
            "/api/v1/message/" -> if (method == "POST") {
                val content = JSONArray(b.optString("body", "[]"))
                if (content.length() == 0) return envelope(400, msg = "内容不得为空")
                val m = JSONObject().put("id", nextMessage++).put("content", content).put("username", u.username).put("create_time", now())
                u.messages.add(m)
                return envelope(200, JSONObject().put("id", m.getInt("id")))
            } else {
                val results = JSONArray()
                pairMessages(u).sortedByDescending { it.getInt("id") }.forEach { m ->
                    val first = (0 until m.getJSONArray("content").length()).map { m.getJSONArray("content").getJSONObject(it) }.firstOrNull { it.optString("type") == "text" }
                    results.put(JSONObject().put("id", m.getInt("id")).put("body", first?.optString("value") ?: "[图片]").put("username", m.getString("username")).put("create_time", m.getString("create_time")))
                }
                return envelope(200, JSONObject().put("results", results))
            }
            "/api/v1/tips/" -> if (method == "POST") {
                if (b.optString("title").isBlank() || b.optString("category").isEmpty() || b.optString("time").isEmpty()) return envelope(400, msg = "内容不得为空")
                u.tipsList.add(JSONObject().put("id", nextTip++).put("title", b.optString("title")).put("category", b.optString("category")).put("time", b.optString("time")).put("create_time", now()))
            } else {
                return envelope(200, JSONObject().put("results", JSONArray(u.tipsList.reversed())))
            }
            else -> {
                val id = path.trimEnd('/').substringAfterLast('/').toIntOrNull() ?: return envelope(404, msg = "not found: $method $path")
                when {
                    path.startsWith("/api/v1/message/") -> {
                        val m = pairMessages(u).firstOrNull { it.getInt("id") == id } ?: return envelope(404, msg = "留言不存在")
                        if (method == "DELETE") users.values.forEach { it.messages.remove(m) } else return envelope(200, m)
                    }
                    path.startsWith("/api/v1/tips/") && method == "DELETE" ->
                        if (!u.tipsList.removeIf { it.getInt("id") == id }) return envelope(404, msg = "提醒不存在")
                    else -> return envelope(404, msg = "not found: $method $path")
                }
            }
        }
        return envelope(200)
    }

    private var nextMessage = 1
    private var nextTip = 1

    private fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date())

    private fun unbind(u: User) {
        u.partner?.partner = null
        u.partner?.partnerCategory = ""
        u.partner = null
        u.partnerCategory = ""
    }

    private fun pairMessages(u: User): List<JSONObject> = u.messages + (u.partner?.messages ?: emptyList())

    /** Home shows what the partner left: the photos, the latest note and the latest message. */
    private fun home(u: User): JSONObject {
        val p = u.partner
        val data = JSONObject().put("photo", JSONArray()).put("photo2", u.photo2).put("message_id", 0)
        if (p == null) return data
        for (i in 0 until p.photos.length()) data.getJSONArray("photo").put(JSONObject().put("url", p.photos.getString(i)))
        p.messages.lastOrNull()?.let { m ->
            val text = (0 until m.getJSONArray("content").length()).map { m.getJSONArray("content").getJSONObject(it) }.firstOrNull { it.optString("type") == "text" }
            data.put("message_id", m.getInt("id")).put("message_body", text?.optString("value") ?: "[图片]").put("message_create_time", m.getString("create_time"))
        }
        p.note?.let { n -> n.keys().forEach { k -> data.put(k, n.get(k)) } }
        return data
    }

    /** Keeps the uploaded file and answers with where it is served. */
    private fun upload(ex: HttpExchange, raw: ByteArray, keep: (String) -> Unit): Reply {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "") ?: ""
        val text = String(raw, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n")
        val end = text.indexOf("\r\n--$boundary", start)
        if (boundary.isEmpty() || start < 0 || end < 0) return envelope(400, msg = "没有文件")
        val name = Regex("filename=\"([^\"]*)\"").find(text.substring(0, start))?.groupValues?.get(1) ?: "file"
        val file = File(uploads, UUID.randomUUID().toString().substring(0, 8) + "_" + name)
        file.writeBytes(raw.copyOfRange(start + 4, end))
        val url = base.toString().trimEnd('/') + "/uploads/" + file.name
        keep(url)
        return envelope(200, JSONObject().put("path", url))
    }
}
