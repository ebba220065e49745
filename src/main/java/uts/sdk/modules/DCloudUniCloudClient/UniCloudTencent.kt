/*
 * Implements the UniCloud client for the Tencent provider over a single HTTP endpoint. Every call
 * goes through _requestL0, which stamps the action, a fresh sequence id and the space id onto the
 * body. For calls that need a token, _requestL1 adds the access token first. Tokens and the
 * anonymous identity are kept in the Store. When no usable token exists, a refresh runs through
 * the token hub, falling back to anonymous sign-in and one retry.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

open class UniCloudTencent: BaseUniCloud {
	constructor(options: UniCloudInitOptions) : super() {
		this.config = UniCloudInitOptions(
			provider = options.provider,
			spaceId = options.spaceId,
		);
		this._store = Store(spaceId = options.spaceId);
		this._getAccessTokenHub = PromiseHub(this::_getAccessToken, PROMISE_RETRY_RULE.NOT_PENDING);
	}
	private var _store: Store;
	override var config: UniCloudInitOptions;
	
	/**
	 * Mutates the given body in place, adding action, seqId, dataVersion and env. The same seqId
	 * is also passed to requestHeader.
	 */
	private fun _requestL0(action: String, data: UTSJSONObject): UTSPromise<UTSJSONObject> {
		var tcbTrace = this._store.tcbTrace;
		var seqId = generateRandomString();
		var header = requestHeader(seqId);
		data.set("action", action);
		data.set("seqId", seqId);
		data.set("dataVersion", "2019-08-16");
		data.set("env", this.config.spaceId);
		if(tcbTrace != null && tcbTrace != ""){
			header.set("X-TCB-Trace", tcbTrace);
		};
		var url = "https://tcb-api.tencentcloudapi.com/web?env=" + this.config.spaceId;
		return UTSPromise(RequestL0Function(url, data, header));
	}
	
	/**
	 * Sends whichever of the stored anonymous uuid and refresh token are non-empty. On success,
	 * both are replaced in the store and loginType becomes ANONYMOUS, which gives _getAccessToken
	 * a refresh token to retry with.
	 */
	fun _signInAnonymously(): UTSPromise<Unit> {
		var anonymousUuid = this._store.anonymousUuid;
		var refreshToken = this._store.refreshToken;
		var body = UTSJSONObject();
		if(anonymousUuid != null && anonymousUuid != ""){
			body.set("anonymous_uuid", anonymousUuid);
		};
		if(refreshToken != null && refreshToken != ""){
			body.set("refresh_token", refreshToken);
		};
		return this._requestL0("auth.signInAnonymously", body).then(fun(res: UTSJSONObject) {
			// A reply missing either field is rejected as SYSTEM_ERROR before anything is stored,
			// so the store is never half-updated.
			if(res.get("uuid") == null || res.get("refresh_token") == null){
				throw createUniCloudError("Tencent signInAnonymously failed", ERROR_CODE["SYSTEM_ERROR"] as String)
			};
			var uuid: String = res.get("uuid") as String;
			var refreshToken: String = res.get("refresh_token") as String;
			this._store.anonymousUuid = uuid;
			this._store.refreshToken = refreshToken;
			this._store.loginType = "ANONYMOUS";
		})
	}
	
	/**
	 * _requestL1 fetches tokens only through this hub, never by calling _getAccessToken directly.
	 */
	private var _getAccessTokenHub: PromiseHub<GetAccessTokenResult>;
	
	/**
	 * With a stored refresh token it exchanges that token directly; without one it signs in
	 * anonymously first. Both paths then call again with retried=true, so each chain does at most
	 * one anonymous sign-in.
	 */
	fun _getAccessToken(retried: Boolean = false): UTSPromise<GetAccessTokenResult> {
		var refreshToken = this._store.refreshToken;
		if(refreshToken != null && refreshToken != "" || retried == true){
			return this._requestL0("auth.fetchAccessTokenWithRefreshToken", object : UTSJSONObject() {
				var refresh_token = refreshToken
			}).then(fun(res: UTSJSONObject): GetAccessTokenResult {
				var accessToken: String = res.get("access_token") as String;
				// The expiry is made absolute by adding Date.now(): a reply of 7200000 at time T
				// stores T+7200000, which _requestL1 compares against the current time.
				var accessTokenExpire: Number = (res.get("access_token_expire") as Number) + Date.now();
				this._store.accessToken = accessToken;
				this._store.accessTokenExpire = accessTokenExpire;
				return GetAccessTokenResult(
					accessToken = accessToken,
					accessTokenExpire = accessTokenExpire,
				);
			}).catch(fun(o: Any?): UTSPromise<GetAccessTokenResult> {
				if(o is UniCloudError){
					val e = o as UniCloudError
					var errCode = e.errCode;
					// Recovery happens only for a bad or expired refresh token on the first
					// attempt. Any other code, or any failure after the retry, propagates
					// unchanged.
					if(retried || errCode != "SIGN_PARAM_INVALID" && errCode != "REFRESH_TOKEN_EXPIRED" && errCode != "INVALID_REFRESH_TOKEN"){
						throw e;
					};
					return this._signInAnonymously().then(fun(): UTSPromise<GetAccessTokenResult> {
						return this._getAccessToken(true)
					})
				} else {
					throw o as UTSError
				}
			})
		};
		return this._signInAnonymously().then(fun(): UTSPromise<GetAccessTokenResult> {
			return this._getAccessToken(true)
		})
	}
	
	/**
	 * A token counts as usable while its expiry is at or after now. On the retried call, whatever
	 * token is stored is attached even if it is missing or stale, so one refresh is never followed
	 * by another.
	 */
	private fun _requestL1(action: String, data: UTSJSONObject = UTSJSONObject(), retried: Boolean = false): UTSPromise<UTSJSONObject> {
		var accessToken = this._store.accessToken;
		var accessTokenExpire = this._store.accessTokenExpire;
		if(accessToken != null && accessToken != "" && accessTokenExpire != null && accessTokenExpire >= Date.now() || retried == true){
			data.set("access_token", accessToken);
			return this._requestL0(action, data);
		};
		return this._getAccessTokenHub.exec().then(fun(): UTSPromise<UTSJSONObject> {
			return this._requestL1(action, data, true)
		})
	}
	
	override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
		var name: String = options.name;
		// A missing data object becomes an empty one; the call may trigger a token refresh or
		// sign-in before it is sent.
		var data: UTSJSONObject = options.data ?: UTSJSONObject();
		return this._requestL1("functions.invokeFunction", CallFunctionData(name, data)).then(callFunctionResultMapper);
	}
	
	private fun _getUploadMetadata(cloudPath: String): UTSPromise<UTSJSONObject> {
		return this._requestL1("storage.getUploadMetadata", uploadMetadataBody(cloudPath)).then(uploadMetadataResultMapper);
	}
	
	override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
		val filePath: String = options.filePath;
		val cloudPath: String = options.cloudPath;
		val onUploadProgress: ((result: UniCloudUploadProgress) -> Any?)? = options.onUploadProgress;
		return this._getUploadMetadata(cloudPath).then(uploadFileHandler(options, filePath, onUploadProgress));
	}
	
	override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
		var array = UTSArray<UTSJSONObject>();
		var i: Number = 0;
		while(i < options.fileList.length){
			array.push(
				getTempFileURLItemRequest(options, i)
			);
			i++;
		};
		// Fails with SYSTEM_ERROR, carrying the whole response serialised, when either data or
		// data.download_list is absent; otherwise each download entry maps to one result item in
		// order.
		return this._requestL1("storage.batchGetDownloadUrl", getTempFileURLBody(array)).then(fun(res: UTSJSONObject): UniCloudGetTempFileURLResult {
			var errMsg = JSON.stringify(res);
			var e = createUniCloudError(errMsg, ERROR_CODE["SYSTEM_ERROR"] as String);
			if(res.get("data") == null){
				throw e
			};
			var data = res.get("data") as UTSJSONObject;
			if(data.get("download_list") == null){
				throw e
			};
			var downloadList = data.get("download_list") as UTSArray<UTSJSONObject>;
			var result = UniCloudGetTempFileURLResult(UTSArray<UniCloudGetTempFileURLResultItem>());
			var j: Number = 0;
			while(j < downloadList.length){
				var item = downloadList[j] as UTSJSONObject;
				result.fileList.push(UniCloudGetTempFileURLResultItem(
					fileID = item["fileID"] as String,
					tempFileURL = item["tempFileURL"] as String
				));
				j++;
			};
			return result;
		})
	}
	override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
		// Throws synchronously instead of returning a task, so callers must catch around the call
		// itself.
		throw createUniCloudError("Tencent does not support connectWebSocket API", ERROR_CODE["SYSTEM_ERROR"] as String);
	}
	
}
