// Stand-in for the app runtime's template helpers (io.dcloud.uniapp.vue.shared).
package io.dcloud.uniapp.vue.shared

fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble() != 0.0
    is String -> value.isNotEmpty()
    else -> true
}

fun normalizeStyle(value: Any?): Any = value ?: ""

/**
 * Unlike Vue's normalizeClass, a map is not reduced to its keys with truthy values; this stub
 * converts the whole map with toString.
 */
fun normalizeClass(value: Any?): String = when (value) {
    is Iterable<*> -> value.map { normalizeClass(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    null -> ""
    else -> value.toString()
}
