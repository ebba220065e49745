/*
 * Turns a failed network request into a UniCloud error with the NETWORK_ERROR code and hands it to
 * the reject callback.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.RequestFail

internal class RequestL0FailHandler (private val reject: (result: Any?) -> Unit): (RequestFail) -> Unit {
	override fun invoke(err: RequestFail) {
		this.reject(createUniCloudError(
			err.errMsg,
			ERROR_CODE["NETWORK_ERROR"] as String,
		))
	}
}
