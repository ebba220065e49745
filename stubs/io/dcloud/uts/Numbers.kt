// Stand-in for the app runtime's number, string, Math and Date helpers (io.dcloud.uts): JS-like
// arithmetic in which a whole result stays a whole number.
package io.dcloud.uts

import android.os.SystemClock

private fun integral(n: Number) = n is Int || n is Long || n is Short || n is Byte

internal fun toNumber(d: Double): Number {
    if (d.isNaN() || d.isInfinite() || d != kotlin.math.floor(d) || kotlin.math.abs(d) > 9.0e15) return d
    val l = d.toLong()
    return if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l
}

private fun toNumber(l: Long): Number = if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l

fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        return if (integral(a) && integral(b)) a.toLong() == b.toLong() else a.toDouble() == b.toDouble()
    }
    return a == b
}

/**
 * Double.compareTo ranks NaN above every number and -0.0 below 0.0, so NaN > 1 and -0.0 < 0.0 are
 * true here, while JavaScript gives false for each.
 */
operator fun Number.compareTo(other: Number): Int =
    if (integral(this) && integral(other)) this.toLong().compareTo(other.toLong()) else this.toDouble().compareTo(other.toDouble())

operator fun Number.minus(other: Number): Number =
    if (integral(this) && integral(other)) toNumber(this.toLong() - other.toLong()) else toNumber(this.toDouble() - other.toDouble())

operator fun Number.plus(other: Number): Number =
    if (integral(this) && integral(other)) toNumber(this.toLong() + other.toLong()) else toNumber(this.toDouble() + other.toDouble())

operator fun Number.div(other: Number): Number = toNumber(this.toDouble() / other.toDouble())

object Math {
    fun abs(x: Number): Number = toNumber(kotlin.math.abs(x.toDouble()))
    fun min(vararg values: Number): Number = values.minByOrNull { it.toDouble() } ?: Double.POSITIVE_INFINITY
    fun round(x: Number): Number = toNumber(kotlin.math.floor(x.toDouble() + 0.5))
}

class Date {
    companion object {
        /**
         * The wall time is read once, so a later change of the device clock does not move now(),
         * unlike JavaScript's Date.now, which reads the clock at each call.
         */
        private val wallAtStart = System.currentTimeMillis()
        private val clockAtStart = SystemClock.elapsedRealtime()

        /** Milliseconds since the epoch, moving with the system clock that the timers follow. */
        fun now(): Number = wallAtStart + (SystemClock.elapsedRealtime() - clockAtStart)
    }
}

fun String.includes(searchString: String, position: Number = 0): Boolean = indexOf(searchString, position.toInt()) >= 0

fun String.charAt(index: Number): String = if (index.toInt() in indices) this[index.toInt()].toString() else ""

fun String.substring(start: Number, end: Number? = null): String {
    val s = start.toInt().coerceIn(0, length)
    val e = (end?.toInt() ?: length).coerceIn(0, length)
    return if (s <= e) subSequence(s, e).toString() else subSequence(e, s).toString()
}

fun String.toLocaleUpperCase(): String = uppercase()

fun String.toLocaleLowerCase(): String = lowercase()
