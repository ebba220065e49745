// Stand-in for the app runtime's Promise (io.dcloud.uts).
package io.dcloud.uts

open class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = 0
    private var result: Any? = null
    private val waiting = ArrayList<() -> Unit>()

    init {
        try {
            executor({ settle(1, it) }, { settle(2, it) })
        } catch (e: Exception) {
            settle(2, e)
        }
    }

    private fun settle(newState: Int, value: Any?) {
        if (state != 0) return
        state = newState
        result = value
        waiting.forEach { it() }
        waiting.clear()
    }

    private fun whenSettled(fn: () -> Unit) {
        // A promise that has already settled runs fn at once, inside then or catch, while
        // JavaScript always defers those callbacks to a microtask.
        if (state == 0) waiting.add(fn) else fn()
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = UTSPromise { resolve, reject ->
        whenSettled {
            if (state == 1) {
                try {
                    resolve(onFulfilled(result as T))
                } catch (e: Exception) {
                    reject(e)
                }
            } else {
                reject(result)
            }
        }
    }

    fun <R> `catch`(onRejected: (Any?) -> R): UTSPromise<Any?> = UTSPromise { resolve, reject ->
        whenSettled {
            if (state == 2) {
                try {
                    resolve(onRejected(result))
                } catch (e: Exception) {
                    reject(e)
                }
            } else {
                resolve(result)
            }
        }
    }
}
