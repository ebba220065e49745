// Stand-in for the app runtime's language objects (io.dcloud.uts, not served by any registry):
// UTS objects and JSON objects whose keys are the Kotlin properties of their subclasses plus the
// keys set at run time.
package io.dcloud.uts

import java.lang.reflect.Method
import java.lang.reflect.Modifier

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

open class UTSObject()

open class UTSJSONObject() : UTSObject() {
    internal val utsDynamic = LinkedHashMap<String, Any?>()

    constructor(map: kotlin.collections.Map<String, Any?>) : this() {
        for ((k, v) in map) this[k] = v
    }

    open operator fun get(key: String): Any? {
        if (utsDynamic.containsKey(key)) return utsDynamic[key]
        return utsGetter(this, key)?.invoke(this)
    }

    open operator fun set(key: String, value: Any?) {
        val setter = utsSetter(this, key)
        if (setter != null) {
            try {
                setter.invoke(this, value)
                return
            } catch (e: Exception) {
                // a value of another type than the property's is kept as a dynamic key
            }
        }
        utsDynamic[key] = value
    }

    override fun toString(): String = JSON.stringify(this)

    operator fun iterator(): Iterator<String> = utsKeys(this).iterator()

    fun toMap(): Map<String, Any?> {
        val map = Map<String, Any?>()
        for (k in utsKeys(this)) map[k] = this[k]
        return map
    }

    companion object {
        fun assign(target: UTSJSONObject, vararg sources: UTSJSONObject): UTSJSONObject {
            for (s in sources) for (k in utsKeys(s)) target[k] = s[k]
            return target
        }
    }
}

private fun capitalized(key: String) = key.substring(0, 1).uppercase() + key.substring(1)

internal fun utsGetter(o: Any, key: String): Method? {
    if (key.isEmpty()) return null
    val names = if (key.startsWith("is")) listOf(key, "get" + capitalized(key)) else listOf("get" + capitalized(key))
    for (m in o.javaClass.methods) {
        if (m.parameterCount == 0 && m.name in names && !Modifier.isStatic(m.modifiers) && m.declaringClass != Any::class.java) {
            m.isAccessible = true
            return m
        }
    }
    return null
}

internal fun utsSetter(o: Any, key: String): Method? {
    if (key.isEmpty()) return null
    val name = "set" + (if (key.startsWith("is")) capitalized(key.substring(2)) else capitalized(key))
    val m = o.javaClass.methods.firstOrNull { it.parameterCount == 1 && it.name == name } ?: return null
    m.isAccessible = true
    return m
}

/** The keys of a UTS object: its subclasses' declared properties, then the keys set at run time. */
internal fun utsKeys(o: UTSObject): List<String> {
    val chain = ArrayList<Class<*>>()
    var c: Class<*>? = o.javaClass
    while (c != null && c != UTSJSONObject::class.java && c != UTSObject::class.java) {
        chain.add(0, c)
        c = c.superclass
    }
    val keys = LinkedHashSet<String>()
    for (k in chain) for (f in k.declaredFields) {
        if (Modifier.isStatic(f.modifiers) || f.isSynthetic) continue
        val name = f.name.removeSuffix("\$delegate")
        if (name.contains('$') || name.startsWith("__v_")) continue
        if (utsGetter(o, name) != null) keys.add(name)
    }
    if (o is UTSJSONObject) keys.addAll(o.utsDynamic.keys)
    return keys.toList()
}

internal fun utsValue(o: UTSObject, key: String): Any? =
    if (o is UTSJSONObject) o[key] else utsGetter(o, key)?.invoke(o)
