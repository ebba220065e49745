/*
 * Routes uniCloud calls for one space to a provider client chosen from the init options: "alipay",
 * "aliyun", "tencent"/"tcb", or an empty provider. Cloud function calls go through
 * _prepareFunction. In dev mode it asks _prepareLocalServerHub for a reachable local debug server,
 * then asks that server via _checkFunction whether the named function can run locally. Each call
 * is then sent either to the local server's /cloudfunctions endpoint or to the provider client.
 * Every request body carries client info merged from customClientInfo and device info that is
 * cached per instance. It also carries the stored uni-id token when one exists. Uploads, temp URLs
 * and WebSockets skip local routing and go straight to the provider client.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.request
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import java.lang.reflect.InvocationTargetException
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * uniCloud 统一客户端，管理多个云厂商客户端的实现以及特定能力的调用
 */
@Suppress("UNCHECKED_CAST")
open class UniCloudUnified(options: UniCloudInitOptions) {
	/**
	 * Keeps the options exactly as passed. The provider client receives a new options object built
	 * from only some of these fields.
	 */
	open lateinit var config: UniCloudInitOptions
	open lateinit var responseEventEmitter: EventEmitter<UniCloudResponseEvent>
	open lateinit var refreshTokenEventEmitter: EventEmitter<UniCloudRefreshTokenEvent>
	/**
	 * Assigned only inside the provider switch in init, so an unsupported provider or a missing
	 * parameter throws before this is set. Every cloud-side call delegates to it.
	 */
	private lateinit var _client: BaseUniCloud
	private lateinit var _provider: String
	private lateinit var _spaceId: String;
	/**
	 * Built last in init from _prepareLocalServer. Both _prepareFunction and _callLocalFunction
	 * read the connect info through its exec().
	 */
	private lateinit var _prepareLocalServerHub: PromiseHub<UniCloudConnectInfo>;

	init {
		val provider = options.provider
		val spaceId = options.spaceId
		val clientSecret = options.clientSecret
		val endpoint = options.endpoint
		val spaceAppId = options.spaceAppId
		val accessKey = options.accessKey
		val secretKey = options.secretKey
		val wsEndpoint = options.wsEndpoint

		_provider = provider
		_spaceId = spaceId

		responseEventEmitter = EventEmitter();
		refreshTokenEventEmitter = EventEmitter();

		this.config = options;

		// Required fields are checked per provider before any client exists. For example, "alipay"
		// without accessKey throws PARAM_REQUIRED, and "foo" throws INVALID_PARAM. "tencent" and
		// "tcb" share one client, and "" gives a DummyUniCloud.
		when (provider) {
			"alipay" -> {
				if (spaceAppId == null) {
					throw createUniCloudError("Parameter required: spaceAppId", ERROR_CODE["PARAM_REQUIRED"] as String);
				}

				if (accessKey == null) {
					throw createUniCloudError("Parameter required: accessKey", ERROR_CODE["PARAM_REQUIRED"] as String);
				}

				if (secretKey == null) {
					throw createUniCloudError("Parameter required: secretKey", ERROR_CODE["PARAM_REQUIRED"] as String);
				}

				// Only Alipay receives accessKey, secretKey, spaceAppId and wsEndpoint.
				// clientSecret is not forwarded.
				this._client = UniCloudAlipay(UniCloudInitOptions(provider = provider, spaceId = spaceId, endpoint = endpoint, spaceAppId = spaceAppId, accessKey = accessKey, secretKey = secretKey, wsEndpoint = wsEndpoint));
			}

			"aliyun" -> {
				if (clientSecret == null) {
					throw createUniCloudError("Parameter required: clientSecret", ERROR_CODE["PARAM_REQUIRED"] as String);
				}

				// Aliyun receives clientSecret and endpoint but not wsEndpoint.
				this._client = UniCloudAliyun(UniCloudInitOptions(provider = provider, spaceId = spaceId, clientSecret = clientSecret, endpoint = endpoint));
			}

			"" -> {
				this._client = DummyUniCloud(UniCloudInitOptions(provider = provider, spaceId = spaceId));
			}

			"tencent", "tcb" -> {
				// Tencent is built from provider and spaceId alone, so the other options are
				// ignored here.
				this._client = UniCloudTencent(UniCloudInitOptions(provider = provider, spaceId = spaceId));
			}

			else -> {
				throw createUniCloudError(
					"Unsupported uniCloud provider: $provider",
					ERROR_CODE["INVALID_PARAM"] as String
				);
			}
		}

		// The lambda calls back into this instance, so it is only set up after _client and the
		// emitters exist.
		this._prepareLocalServerHub = PromiseHub(fun (): UTSPromise<UniCloudConnectInfo> {
			return this._prepareLocalServer();
		}, PROMISE_RETRY_RULE.REJECTED);
	}

	/**
	 * 设置自定义信息
	 * @param info 自定义信息
	 */
	open fun setCustomClientInfo(info: UTSJSONObject) {
		// The value is not stored on this instance. _getSystemInfo reads it on every call, so
		// later requests pick up the change.
		customClientInfo = info;
	}

	/**
	 * Cache flag for _getBaseSystemInfo. Once true, getSystemInfoSync is not called again by this
	 * instance.
	 */
	private var _hasBaseSystemInfo: Boolean = false;
	private var _baseSystemInfo: UTSJSONObject = UTSJSONObject();
	/**
	 * 获取客户端信息
	 */
	private fun _getBaseSystemInfo(): UTSJSONObject {
		// Returns the cached object, so device data stays as it was on the first read for this
		// instance's lifetime.
		if (this._hasBaseSystemInfo) {
			return this._baseSystemInfo;
		}

		val sysInfo = getSystemInfoSync()
		var appId = sysInfo.appId
			val appLanguage = sysInfo.appLanguage
			val appName = sysInfo.appName
			val appVersion = sysInfo.appVersion

			val appVersionCode = sysInfo.appVersionCode
			val appWgtVersion = sysInfo.appWgtVersion

			val browserName = sysInfo.browserName
			val browserVersion = sysInfo.browserVersion

			val deviceBrand = sysInfo.deviceBrand
			val deviceId = sysInfo.deviceId
			val deviceModel = sysInfo.deviceModel
			val deviceType = sysInfo.deviceType

			val osName = sysInfo.osName

			val osVersion = sysInfo.osVersion

			val romName = sysInfo.romName
			val romVersion = sysInfo.romVersion

			val ua = sysInfo.ua

			val uniPlatform = sysInfo.uniPlatform

			val uniRuntimeVersion = sysInfo.uniRuntimeVersion
			val uniRuntimeVersionCode = sysInfo.uniRuntimeVersionCode
			val uniCompilerVersion = sysInfo.uniCompilerVersion;
			val uniCompilerVersionCode = sysInfo.uniCompilerVersionCode;

			// The upper-case keys APPID, DEVICEID, OS and PLATFORM repeat appId, deviceId, osName
			// and uniPlatform under a second name. _checkFunction reads PLATFORM.
			this._baseSystemInfo = UTSJSONObject(
				Map(
					utsArrayOf(
						utsArrayOf("APPID", appId),
						utsArrayOf("DEVICEID", deviceId),
						utsArrayOf("OS", osName),
						utsArrayOf("PLATFORM", uniPlatform),
						utsArrayOf("appId", appId),
						utsArrayOf("appLanguage", appLanguage),
						utsArrayOf("appName", appName),
						utsArrayOf("deviceId", deviceId),
						utsArrayOf("osName", osName),
						utsArrayOf("uniPlatform", uniPlatform),
						utsArrayOf("osVersion", osVersion),
						utsArrayOf("romName", romName),
						utsArrayOf("romVersion", romVersion),
						utsArrayOf("appVersion", appVersion),
						utsArrayOf("appVersionCode", appVersionCode),
						utsArrayOf("appWgtVersion", appWgtVersion),
						utsArrayOf("browserName", browserName),
						utsArrayOf("browserVersion", browserVersion),
						utsArrayOf("deviceBrand", deviceBrand),
						utsArrayOf("deviceModel", deviceModel),
						utsArrayOf("deviceType", deviceType),
						utsArrayOf("ua", ua),
						utsArrayOf("uniRuntimeVersion", uniRuntimeVersion),
						utsArrayOf("uniRuntimeVersionCode", uniRuntimeVersionCode),
						utsArrayOf("uniCompilerVersion", uniCompilerVersion),
						utsArrayOf("uniCompilerVersionCode", uniCompilerVersionCode),
					)
				)
			);
			// The flag is set only after the object is fully built, so a throw inside
			// getSystemInfoSync leaves the cache empty for a retry.
			this._hasBaseSystemInfo = true;
			return this._baseSystemInfo;
	}

	internal fun _getSystemInfo(): UTSJSONObject {
		// A fresh object is the first argument, so the cached base info and customClientInfo are
		// merge sources rather than the object being written.
		return UTSJSONObject.assign(UTSJSONObject(), customClientInfo, this._getBaseSystemInfo())
	}

	private fun _getUniIdToken() : String {
		val uniIdTokenRes = getStorageSync(UNI_ID_TOKEN_KEY)

		// A missing token becomes "". Callers compare against "" to decide whether to send
		// uniIdToken.
		return (uniIdTokenRes ?: "") as String;
	}

	/**
	 * The promise always resolves and never rejects. It is true only for HTTP 200 with a body
	 * whose code equals 0. Any other status, a timeout over 500 ms, or a network failure gives
	 * false.
	 */
	private fun _isServerOk(host: String, port: Number) : UTSPromise<Boolean> {
		return UTSPromise(fun (resolve, _reject) {
			request<UTSJSONObject>(RequestOptions(
				url = "http://" + host + ":" + port + "/system/ping",
				method = "GET",
				timeout = 500,
				success = fun(res: RequestSuccess<Any> ) {
					if (res.statusCode == 200) {
						resolve((res.data as UTSJSONObject).get("code") == 0);
					} else {
						resolve(false);
					}
				},
				fail = fun (_err: RequestFail) {
					resolve(false);
				}
			))
		});
	}

	/**
	 * Resolves to the first debugger address that answers the ping. Port 0 marks that no server
	 * was found.
	 */
	private fun _pingLocalServer() : UTSPromise<UniCloudLocalServerInfo>{
		var localServerInfo = UniCloudLocalServerInfo(
			host = "",
			port = 0
		);

		// Outside dev mode no network request is made, and the port-0 result means "no local
		// server".
		if (!isDev()) {
			return UTSPromise.resolve<UniCloudLocalServerInfo>(localServerInfo);
		}

		if (debuggerInfo.address.length == 0) {
			return UTSPromise.resolve<UniCloudLocalServerInfo>(localServerInfo);
		}

		// The addresses are chained one after another, not probed in parallel. With ["a","b"], if
		// a fails then b is pinged. If a succeeds, b's step sees a non-zero port and passes a's
		// result through without a request.
		var promise = UTSPromise.resolve<UniCloudLocalServerInfo>(localServerInfo);

		val servePort = debuggerInfo.servePort;

		// Try each address in turn; the first one that answers the ping wins
		for (address in debuggerInfo.address) {
			promise = promise.then(fun(_resolve) : UTSPromise<UniCloudLocalServerInfo> {
				// A non-zero port means an earlier address already answered, so this step is
				// skipped.
				if (_resolve.port != 0) {
					return UTSPromise.resolve<UniCloudLocalServerInfo>(_resolve);
				}

				return this._isServerOk(address, servePort).then(fun(_isOk) : UTSPromise<UniCloudLocalServerInfo> {
					if (_isOk) {
						return UTSPromise.resolve<UniCloudLocalServerInfo>(UniCloudLocalServerInfo(
							host = address,
							port = servePort
						));
					} else {
						return UTSPromise.resolve<UniCloudLocalServerInfo>(localServerInfo);
					}
				})
			});
		}

		return promise;
	}

	/**
	 * Maps the ping result to connect info. "cloud" carries no server, and "local" carries host
	 * and port.
	 */
	private fun _prepareLocalServer() : UTSPromise<UniCloudConnectInfo>{
		if (!isDev()) {
			return UTSPromise.resolve<UniCloudConnectInfo>(UniCloudConnectInfo(
				type = "cloud"
			));
		}

		return this._pingLocalServer().then(fun(info) : UTSPromise<UniCloudConnectInfo> {
			// No reachable address leads to a warning and a cloud fallback. The result is not an
			// error.
			if (info.port == 0) {
				console.warn("当前客户端和HBuilderX不在同一局域网下（或其他网络原因无法连接HBuilderX），uniCloud本地调试服务不对当前客户端生效。详情参考：[客户端连接本地云函数](https://uniapp.dcloud.net.cn/uniCloud/rundebug.html#calllocalfunction)、[uniCloud发行](https://uniapp.dcloud.net.cn/uniCloud/publish.html)");

				return UTSPromise.resolve<UniCloudConnectInfo>(UniCloudConnectInfo(
					type = "cloud"
				));
			} else {
				return UTSPromise.resolve<UniCloudConnectInfo>(UniCloudConnectInfo(
					type = "local",
					server = UniCloudLocalServerInfo(
						host = info.host,
						port = info.port
					)
				));
			}
		});
	}

	/**
	 * Resolves "local" or "cloud" from the server's code. It throws SYSTEM_ERROR for network
	 * failures and unknown codes.
	 */
	internal fun _checkFunction(host: String, port: Number, name: String ) : UTSPromise<String>{
		return UTSPromise(fun (
			resolve : (res: UTSJSONObject) -> Unit,
			_reject
		) {
			request<UTSJSONObject>(RequestOptions(
				url = "http://" + host + ":" + port + "/system/check-function",
				method = "POST",
				data = object : UTSJSONObject() {
					// These properties become the POST body. _getSystemInfo is evaluated twice,
					// once for platform and once for clientInfo.
					val functionName = name
					val platform = this@UniCloudUnified._getSystemInfo().get("PLATFORM")
					val clientInfo = this@UniCloudUnified._getSystemInfo()
					val uniIdToken = this@UniCloudUnified._getUniIdToken()
				},
				timeout = 3000,
				success = fun(res: RequestSuccess<Any>) {
					resolve(res.data as UTSJSONObject);
				},
				fail = fun(err: RequestFail) {
					// A failed request is turned into a NETWORK_ERROR body, so it reaches the code
					// check below and throws there instead of rejecting here.
					console.error(err.errMsg, err.errMsg);
					resolve(object : UTSJSONObject() {
						val code = "NETWORK_ERROR"
						val message = err.errMsg
					});
				}
			))
		}).then(fun(res) : String {
			// For example, code 0 gives "local". "FUNCTION_ENCRYPTED" warns and gives "cloud".
			// "SWITCH_TO_CLOUD" gives "cloud" silently. "NETWORK_ERROR" and any unlisted code
			// throw.
			var code = res.get("code")
			// A null message becomes "", so the string checks below never see null.
			var message = if (res.get("message") == null) "" else res.get("message") as String;

			if (code == 0) {
				return "local";
			} else if (code == "MODULE_ENCRYPTED") {
				message = "此云函数（" + name + "）依赖加密公共模块不可本地调试，自动切换为云端已部署的云函数";
			} else if (code == "FUNCTION_ENCRYPTED") {
				message = "此云函数（" + name + "）已加密不可本地调试，自动切换为云端已部署的云函数";
			} else if (code == "ACTION_ENCRYPTED") {
				// A non-empty message from the server is kept. Otherwise a default text is used.
				message = if(message == "") "需要访问加密的uni-clientDB-action，自动切换为云端环境" else message;
			} else if (code == "NETWORK_ERROR") {
				message = "连接本地调试服务失败，请检查客户端是否和主机在同一局域网下";
				console.error(message);
				throw createUniCloudError(message, ERROR_CODE["SYSTEM_ERROR"] as String);
			} else if (code == "SWITCH_TO_CLOUD") {
				message = "";
			} else {
				message = "检测本地调试服务出现错误：" + message + "，请检查网络环境或重启客户端再试";
				console.error(message);
				throw createUniCloudError(message, ERROR_CODE["SYSTEM_ERROR"] as String);
			}

			if (message != "") {
				console.warn(message);
			}

			return "cloud";
		});
	}

	/**
	 * Per-call routing decision. Cloud is the default whenever there is no server, the port is 0,
	 * or the function check says "cloud".
	 */
	private fun _prepareFunction(name : String) : UTSPromise<UniCloudConnectInfo> {
		val defaultConnectInfo = UniCloudConnectInfo(
			type = "cloud"
		);

		return this._prepareLocalServerHub.exec().then(fun(connectInfo) : UTSPromise<UniCloudConnectInfo> {
			// The null check must come first, because the next line unwraps server with !!.
			if (connectInfo.type == "cloud" || connectInfo.server == null) {
				return UTSPromise.resolve<UniCloudConnectInfo>(defaultConnectInfo);
			}
			val localServer = connectInfo.server!!;

			if (localServer.port == 0) {
				return UTSPromise.resolve<UniCloudConnectInfo>(defaultConnectInfo);
			}

			return this._checkFunction(localServer.host, localServer.port, name).then(fun(type): UniCloudConnectInfo {
				if (type == "local") {
					return UniCloudConnectInfo(
						type = "local",
						server = UniCloudLocalServerInfo(
							host = localServer.host,
							port = localServer.port
						)
					);
				} else {
					return defaultConnectInfo;
				}
			});
		})
	}

	/**
	 * Copies the caller's data into a new object so the original is not modified. It then sets
	 * clientInfo, overwriting any caller key of that name. uniIdToken is added only when storage
	 * holds a non-empty token.
	 */
	private fun _getCallFunctionOptions(options: UniCloudCallFunctionOptions): UniCloudCallFunctionOptions {
		val data = (if (options.data == null) UTSJSONObject() else options.data) as UTSJSONObject;

		val newData = UTSJSONObject();
		data.toMap().forEach(
			fun (value, key) {
				newData[key] = value;
			}
		);

		newData["clientInfo"] = this._getSystemInfo();

		if (this._getUniIdToken() != "") {
			newData["uniIdToken"] = this._getUniIdToken();
		}

		return UniCloudCallFunctionOptions(
			name = options.name,
			data = newData
		);
	}

	/**
	 * The cloud path hands the prepared options to the provider client.
	 */
	private fun _callCloudFunction(options: UniCloudCallFunctionOptions) : UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>{
		return this._client.callFunction(options);
	}

	/**
	 * Reads the hub again and falls back to the cloud client if its connect info says "cloud".
	 */
	private fun _callLocalFunction(options: UniCloudCallFunctionOptions) : UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
		return this._prepareLocalServerHub.exec().then(fun(connectInfo) : UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
			if (connectInfo.type == "cloud") {
				return this._callCloudFunction(options);
			}

			// The !! relies on _prepareLocalServer always attaching a server to non-cloud results.
			val server = connectInfo.server!!;
			val functionData = options.data;

			return UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>(fun (
				resolve : (res: UniCloudCallFunctionResult<UTSJSONObject>) -> Unit,
				reject : (err: Any?) -> Unit
			) {
				// The body nests the prepared data, which already holds clientInfo and possibly
				// uniIdToken, next to a second, freshly built clientInfo.
				request<UTSJSONObject>(RequestOptions(
					url = "http://" + server.host + ":" + server.port + "/cloudfunctions/" + options.name,
					method = "POST",
					data = object : UTSJSONObject() {
						val data = functionData
						val clientInfo = this@UniCloudUnified._getSystemInfo()
					},
					success = fun(res: RequestSuccess<Any>) {
						// Only status 200 counts as success. Any other status is turned into an
						// error using the body's code and message.
						if (res.statusCode == 200) {
							resolve(UniCloudCallFunctionResult(
								result = res.data as UTSJSONObject
							));
							return;
						}

						// With no body there is no server code to use, so a generic NETWORK_ERROR
						// that includes the status is used.
						if (res.data == null) {
							reject(
								createUniCloudError("调用本地云函数失败，状态码：" + res.statusCode, ERROR_CODE["NETWORK_ERROR"] as String));
							return;
						}

						val code = (res.data as UTSJSONObject).get("code");
						val message = (res.data as UTSJSONObject).get("message");

						// The error code may arrive as a string or a number. Each type is passed
						// to createUniCloudError unchanged; without one it rejects as above.
						val type = UTSAndroid.`typeof`(code);

						// An empty string code falls through to the generic NETWORK_ERROR branch.
						if (type == "string" && code != "") {
							reject(createUniCloudError(message as String, code as String));
						} else if (type == "number" || type == "Int") {
							reject(createUniCloudError(message as String, code as Number));
						} else {
							reject(createUniCloudError("调用本地云函数失败，状态码：" + res.statusCode, ERROR_CODE["NETWORK_ERROR"] as String));
						}
					},
					fail = fun(err: RequestFail) {
						// Transport failures reject with the request's errMsg under NETWORK_ERROR.
						reject(createUniCloudError(err.errMsg, ERROR_CODE["NETWORK_ERROR"] as String));
					}
				))
			});
		});
	}

	/**
	 * 访问云函数
	 * @param options 请求选项
	 */
	open fun callFunction(options: UniCloudCallFunctionOptions) : UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
		// Options are prepared once, before routing, so local and cloud calls receive the same
		// data.
		val callFunctionOptions: UniCloudCallFunctionOptions = this._getCallFunctionOptions(options);

		return this._prepareFunction(callFunctionOptions.name).then(fun(connectInfo) : UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
			// Any type other than "local" goes to the provider client.
			if (connectInfo.type == "local") {
				return this._callLocalFunction(callFunctionOptions);
			}

			return this._callCloudFunction(callFunctionOptions);
		});
	}

	/**
	 * 上传文件
	 * @param options 请求选项
	 */
	open fun uploadFile(options: UniCloudUploadFileOptions) : UTSPromise<UniCloudUploadFileResult> {
		// Uploads always use the provider client, even in dev mode.
		return this._client.uploadFile(options);
	}

	/**
	 * 获取文件临时下载链接
	 * @param options 请求选项
	 */
	open fun getTempFileURL(options: UniCloudGetTempFileURLOptions) : UTSPromise<UniCloudGetTempFileURLResult> {
		return this._client.getTempFileURL(options);
	}

	/**
	 * 导入云对象
	 * @param objectName 云对象名称
	 * @param options 请求选项
	 */
	@Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
	open fun <T: InternalUniCloudCloudObjectCaller> importObject(objectName: String, options: UniCloudImportObjectOptions, clazz: Class<T>) : T {
		// Passes this instance so the imported object's calls can go through this client.
		return internalImportObject(this, objectName, options, clazz);
	}

	/**
	 * 建立 WebSocket 连接
	 * @param options 连接选项
	 */
	@Throws(UniCloudError::class)
	open fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
		// A provider client that cannot open sockets may throw UniCloudError, as the annotation
		// declares.
		return this._client.connectWebSocket(options);
	}
}
