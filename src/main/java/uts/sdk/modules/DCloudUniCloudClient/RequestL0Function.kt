/*
 * Acts as a promise-style executor that sends a JSON POST to the client URL and routes the outcome
 * to resolve or reject. Invoking it builds request options whose success and fail handlers capture
 * both callbacks. It then hands the options to the shared network manager, along with a listener
 * that carries the expected response type.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

internal class RequestL0Function(private val clientUrl: String, private val data: UTSJSONObject, private val header: UTSJSONObject) : (resolve: ((r: UTSJSONObject) -> Unit), reject: ((err: Any?) -> Unit)) -> Unit {
    override fun invoke(resolve: ((r: UTSJSONObject) -> Unit), reject: ((err: Any?) -> Unit)) {
        val options = RequestOptions(
            url = clientUrl,
            data = data,
            header = header,
            method = "POST",
            dataType = "json",
            success = RequestL0SuccessHandler(reject = reject, resolve = resolve),
            fail = RequestL0FailHandler(reject = reject)
        );
        // Response type and its raw class name, used by the listener to parse the body
        val type: Type = object : TypeToken<UTSJSONObject>() {}.type
        val name: String = object : TypeToken<UTSJSONObject>() {}.rawType.name
        // The request only starts when this executor is invoked. Creating the object sends
        // nothing.
        NetworkManager.getInstance().request(options, RequestNetworkListener(options, type, name))
    }
}
