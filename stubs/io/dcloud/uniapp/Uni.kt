// Stand-in for the app runtime's error and result types (io.dcloud.uniapp).
package io.dcloud.uniapp

open class UniError(open var errMsg: String = "") : Exception(errMsg) {
    override fun toString(): String = errMsg
}

open class AsyncApiResult(open var errMsg: String = "ok")
