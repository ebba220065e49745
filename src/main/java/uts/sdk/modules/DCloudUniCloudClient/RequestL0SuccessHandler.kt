/*
 * Decides how a successful HTTP response settles a promise. The body is cast to a JSON object. A
 * status of 400 or above rejects with the whole body serialised as a NETWORK_ERROR. A body
 * carrying a code rejects with that code and its message. Anything else resolves with the body
 * itself.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class RequestL0SuccessHandler (private val reject: (result: Any?) -> Unit, private val resolve: (result: UTSJSONObject) -> Unit): (RequestSuccess<Any?>) -> Unit {
	override fun invoke(res: RequestSuccess<Any?>) {
		var data: UTSJSONObject = res.data as UTSJSONObject;
		// A missing requestId becomes an empty string, so the error details always hold that key.
		var requestId = if((data["requestId"] == null)) { "" } else { data["requestId"] as String };
		if(res.statusCode >= 400){
			var errMsg = JSON.stringify(data);
			return this.reject(createUniCloudError(
				errMsg,
				ERROR_CODE["NETWORK_ERROR"] as String,
				UTSJSONObject(Map(utsArrayOf(
					utsArrayOf("requestId", requestId)
				))),
			));
		};
		// Reached only for statuses below 400: a non-null code marks a service-level failure even
		// though the transport succeeded.
		if(data["code"] != null){
			var message = data["message"] as String;
			var code = data["code"] as String;
			return this.reject(createUniCloudError(
				message,
				code,
				UTSJSONObject(Map(utsArrayOf(
					utsArrayOf("requestId", requestId)
				))),
			));
		};
		this.resolve(data);
	}
}
