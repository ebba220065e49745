// Stand-in for the app runtime's arrays and maps (io.dcloud.uts): JS-style Array and Map over the
// Java collections.
package io.dcloud.uts

open class UTSArray<T>() : ArrayList<T>() {
    var length: Int
        get() = size
        set(value) {
            // Setting length only shrinks the array: a larger value leaves it as it is, while
            // JavaScript grows the array with empty slots.
            while (size > value) removeAt(size - 1)
        }

    fun push(vararg items: T): Number {
        addAll(items)
        return size
    }

    operator fun get(index: Number): T = get(index.toInt())

    fun forEach(callbackfn: (T) -> Unit) {
        for (item in ArrayList(this)) callbackfn(item)
    }

    fun forEach(callbackfn: (T, Number) -> Unit) {
        ArrayList(this).forEachIndexed { i, item -> callbackfn(item, i) }
    }

    fun includes(searchElement: T): Boolean = contains(searchElement)

    override fun toString(): String = JSON.stringify(this)
}

fun <T> utsArrayOf(vararg elements: T): UTSArray<T> {
    val array = UTSArray<T>()
    array.addAll(elements)
    return array
}

open class Map<K, V>() : LinkedHashMap<K, V>() {
    @Suppress("UNCHECKED_CAST")
    constructor(entries: UTSArray<UTSArray<Any?>>) : this() {
        for (entry in entries) put(entry[0] as K, entry[1] as V)
    }

    fun set(key: K, value: V): Map<K, V> {
        put(key, value)
        return this
    }
}

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    val map = Map<K, V>()
    for ((k, v) in pairs) map.put(k, v)
    return map
}
