// Stand-in for the app runtime's timers (io.dcloud.uts): callbacks run on the main looper.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper

private var timerHandler: Handler? = null
private val timers = HashMap<Int, Runnable>()
private var nextTimerId = 1

private fun handler(): Handler {
    val h = timerHandler
    if (h != null && h.looper == Looper.getMainLooper()) return h
    return Handler(Looper.getMainLooper()).also { timerHandler = it }
}

fun setTimeout(callback: () -> Unit, timeout: Number): Number {
    val id = nextTimerId++
    val task = Runnable {
        timers.remove(id)
        callback()
    }
    timers[id] = task
    handler().postDelayed(task, timeout.toLong())
    return id
}

fun setInterval(callback: () -> Unit, timeout: Number): Number {
    val id = nextTimerId++
    val task = object : Runnable {
        override fun run() {
            handler().postDelayed(this, timeout.toLong())
            callback()
        }
    }
    timers[id] = task
    handler().postDelayed(task, timeout.toLong())
    return id
}

fun clearTimeout(id: Number?) {
    val task = timers.remove(id?.toInt() ?: return) ?: return
    handler().removeCallbacks(task)
}

fun clearInterval(id: Number?) = clearTimeout(id)
