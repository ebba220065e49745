// Stand-in for the app runtime's JSON and console (io.dcloud.uts): stringify walks UTS objects,
// maps and arrays; parse hands on to the platform's org.json.
package io.dcloud.uts

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object JSON {
    fun stringify(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    fun <T> parse(text: String): T? {
        @Suppress("UNCHECKED_CAST")
        return try {
            fromJson(JSONTokener(text).nextValue()) as T?
        } catch (e: Exception) {
            null
        }
    }

    internal fun fromJson(v: Any?): Any? = when (v) {
        is JSONObject -> UTSJSONObject().also { o -> v.keys().forEach { k -> o.utsDynamic[k] = fromJson(v.get(k)) } }
        is JSONArray -> UTSArray<Any?>().also { a -> for (i in 0 until v.length()) a.add(fromJson(v.get(i))) }
        JSONObject.NULL -> null
        is Double -> toNumber(v)
        else -> v
    }

    private fun write(sb: StringBuilder, v: Any?) {
        // Strings and keys are written with JSONObject.quote, which on Android escapes a slash as
        // \/. JavaScript's JSON.stringify leaves the slash plain, and both forms parse back to the
        // same text.
        when (v) {
            null -> sb.append("null")
            is String -> sb.append(JSONObject.quote(v))
            is Boolean -> sb.append(v)
            is Number -> {
                val n = if (v is Double || v is Float) toNumber(v.toDouble()) else v
                sb.append(if (n is Double && (n.isNaN() || n.isInfinite())) "null" else n.toString())
            }
            is UTSObject -> writeObject(sb, utsKeys(v).map { it to utsValue(v, it) })
            is kotlin.collections.Map<*, *> -> writeObject(sb, v.entries.map { it.key.toString() to it.value })
            is Collection<*> -> {
                sb.append('[')
                v.forEachIndexed { i, item ->
                    if (i > 0) sb.append(',')
                    write(sb, if (item is Function<*>) null else item)
                }
                sb.append(']')
            }
            else -> sb.append(JSONObject.quote(v.toString()))
        }
    }

    private fun writeObject(sb: StringBuilder, entries: List<Pair<String, Any?>>) {
        sb.append('{')
        var first = true
        for ((k, value) in entries) {
            if (value is Function<*>) continue
            if (!first) sb.append(',')
            first = false
            sb.append(JSONObject.quote(k)).append(':')
            write(sb, value)
        }
        sb.append('}')
    }
}

object console {
    fun log(vararg args: Any?) {
        Log.i("console", args.joinToString(" ") { if (it is String) it else JSON.stringify(it) })
    }
}
