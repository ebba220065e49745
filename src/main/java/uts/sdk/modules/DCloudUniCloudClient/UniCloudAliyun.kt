/*
 * Provides a cloud client in which every server call is a signed JSON POST to the endpoint's
 * "/client" path, carrying a method name, params, spaceId and timestamp. _requestL0 builds, signs
 * and sends one call, and turns the reply into either a {success, result, requestId} object or a
 * UniCloudError. _requestL1 wraps it: it first gets an anonymous access token through
 * _getAccessTokenHub when none is held, and on TOKEN_EXPIRED it fetches a new token once and sends
 * the call again. callFunction and the upload steps go through _requestL1. uploadFile asks the
 * server for signed OSS form fields, posts the file straight to OSS, and then reports it unless an
 * OSS callback was configured.
 */
package uts.sdk.modules.DCloudUniCloudClient

import com.google.gson.reflect.TypeToken
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniNetwork.uploadFile as uni_uploadFile
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

internal open class UniCloudAliyun : BaseUniCloud {
  constructor(options: UniCloudInitOptions) : super(){
    // A new config object is built from the options, and endpoint falls back to the default host
    // when the caller passes null.
    this.config = UniCloudInitOptions(provider = options.provider, spaceId = options.spaceId, clientSecret = options.clientSecret, endpoint = options.endpoint ?: "https://api.next.bspapp.com");
  }
  override var config: UniCloudInitOptions;
  /**
   * An empty string means no token is held; only _setAccessToken assigns this field.
   */
  private var _accessToken: String = "";
  open val hasAccessToken: Boolean
    get() {
      return this._accessToken != "";
    }
  // Signs the request: key=value pairs sorted by key, joined with "&", HMAC-MD5 with the client secret
  private fun _getSign(data: UTSJSONObject): String {
    // Example: {method:"m", params:"{}", spaceId:"s", timestamp:5} sorts by key and joins to
    // "method=m&params={}&spaceId=s&timestamp=5". Map keys are unique, so the comparator never
    // needs to return 0.
    var kvPairs = UTSArray<UTSArray<Any?>>();
    data.toMap().forEach(fun(value: Any?, key: String) {
      kvPairs.push(utsArrayOf<Any?>(
        key,
        value
      ));
    }
    );
    var signedString: String = kvPairs
      .sort(fun(left: UTSArray<Any?>, right: UTSArray<Any?>): Number {
        return if ((left[0] as String) < (right[0] as String)) {
          -1
        } else {
          1
        }
      }
      )
      .map(fun(kv: UTSArray<Any?>): String {
        return kv[0].toString() + "=" + kv[1].toString();
      }
      )
      .join("&");
    // Throws if clientSecret is null, so every request needs a secret in the config.
    return hmacMd5(signedString, this.config.clientSecret!!);
  }
  private fun _requestL0(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
    var method = options["method"];
    var params = options["params"];
    var data = UTSJSONObject(Map(utsArrayOf(
      utsArrayOf(
        "method",
        method
      ),
      utsArrayOf(
        "params",
        params
      ),
      utsArrayOf(
        "spaceId",
        this.config.spaceId
      ),
      utsArrayOf(
        "timestamp",
        Date.now()
      )
    )));
    var header: UTSJSONObject = object : UTSJSONObject() {
      var `Content-Type`: String = "application/json";
    };
    // The token is added to both the body and the header before signing, so the signature covers
    // it; signing any earlier would leave the token out.
    if (this.hasAccessToken) {
      data["token"] = this._accessToken;
      header["x-basement-token"] = this._accessToken;
    }
    header["x-serverless-sign"] = this._getSign(data);
    return UTSPromise<UTSJSONObject>({ resolve, reject ->
      var onSuccess: (res: RequestSuccess<Any>) -> Unit = fun(res: RequestSuccess<Any>){
        var responseData = res.data as UTSJSONObject;
        // The request id is read from the body's "header.x-serverless-request-id", then from the
        // HTTP "request-id" header, and is otherwise "".
        var requestId: String = if (responseData.get("header") != null) { (if((responseData["header"] as UTSJSONObject)["x-serverless-request-id"] != null) { (responseData["header"] as UTSJSONObject)["x-serverless-request-id"] } else { "" }) as String } else { "" };
        if (requestId == "") {
          requestId = (if((res.header as UTSJSONObject)["request-id"] != null) { (res.header as UTSJSONObject)["request-id"] } else { "" }) as String;
        }
        // Built in advance and used only when the HTTP status is 400 or above and the body has no
        // "error" field.
        var error = createUniCloudError(ERROR_MESSAGE.get("NETWORK_ERROR") as String, ERROR_CODE.get("NETWORK_ERROR") as String, UTSJSONObject(Map(utsArrayOf(
          utsArrayOf(
            "requestId",
            requestId
          )
        ))));
        // A body "error" wins over the HTTP status. Its message falls back to the NETWORK_ERROR
        // text, and its code is passed through as the UniCloudError code, which _requestL1 checks
        // for TOKEN_EXPIRED.
        if (responseData["error"] != null) {
          reject(createUniCloudError((if((responseData["error"] as UTSJSONObject).get("message") != null) { (responseData["error"] as UTSJSONObject)["message"] } else { ERROR_MESSAGE["NETWORK_ERROR"] }) as String, (responseData["error"] as UTSJSONObject)["code"] as String, UTSJSONObject(Map(utsArrayOf(
            utsArrayOf(
              "requestId",
              requestId
            )
          )))));
          return;
        }
        if (res.statusCode >= 400) {
          reject(error);
          return;
        }
        // A reply with no "data" field still resolves, with an empty result object.
        var resData = (if(responseData["data"] == null) { UTSJSONObject() } else { responseData["data"] }) as UTSJSONObject;
        resolve(UTSJSONObject(Map(utsArrayOf(
          utsArrayOf(
            "success",
            true
          ),
          utsArrayOf(
            "result",
            resData
          ),
          utsArrayOf(
            "requestId",
            requestId
          )
        ))));
      }
      var onFail: (err: RequestFail) -> Unit = fun(err: RequestFail){
        // Transport failures, which have no server reply, always use the NETWORK_ERROR code with
        // the request's errMsg.
        reject(createUniCloudError(err.errMsg, ERROR_CODE.get("NETWORK_ERROR") as String));
      }
      var options = RequestOptions<Any>(
        url = this.config.endpoint + "/client",
        data = data,
        header = header,
        method = "POST",
        dataType = "json",
        success = onSuccess,
        fail = onFail
      )
      NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, 
        object: TypeToken<Any>(){}.type,
        object: TypeToken<Any>(){}.rawType.name
      ));
    }
    );
  }
  internal fun _requestL1(options: UTSJSONObject, retried: Boolean = false): UTSPromise<UTSJSONObject> {
    // With a token already held, login resolves at once. Without one, a fresh token is fetched
    // first and needTokenRefresh is cleared, because a token that was just issued is not refreshed
    // again.
    var login = UTSPromise.resolve("");
    // A call that is already a retry never refreshes again, which limits each request to one extra
    // attempt.
    var needTokenRefresh = !retried;
    if (!this.hasAccessToken) {
      needTokenRefresh = false;
      login = this._getAccessTokenHub.exec();
    }
    return login.then(fun(): UTSPromise<UTSJSONObject> {
      return this._requestL0(options);
    }
    ).then(fun(res: UTSJSONObject): UTSJSONObject {
      return res;
    }
    , fun(err: Any?): UTSPromise<UTSJSONObject> {
      // An expired token is refreshed once, then the request is sent again
      if (needTokenRefresh && err is UniCloudError && err.code == ERROR_CODE.get("TOKEN_EXPIRED") as String) {
        needTokenRefresh = false;
        return this._getAccessTokenHub.exec().then(fun(): UTSPromise<UTSJSONObject> {
          return this._requestL1(options, true);
        }
        );
      }
      // Errors that do not qualify for a refresh reject the returned promise unchanged.
      throw err as Throwable;
    }
    );
  }
  /**
   * Both the first login and the refresh after TOKEN_EXPIRED in _requestL1 run _getAccessToken
   * through exec on this hub.
   */
  internal val _getAccessTokenHub: PromiseHub<String> = PromiseHub<String>({
    this._getAccessToken()
  }
  , PROMISE_RETRY_RULE.NOT_PENDING);
  private fun _getAccessToken(): UTSPromise<String> {
    // Uses _requestL0 directly rather than _requestL1, so getting a token never starts another
    // token fetch.
    return this._requestL0(object : UTSJSONObject() {
      var method: String = "serverless.auth.user.anonymousAuthorize";
      var params: String = "{}";
    }).then(fun(res: UTSJSONObject): String {
      // The token is stored before the promise resolves, so requests chained after exec see
      // hasAccessToken as true.
      var accessToken = (res["result"] as UTSJSONObject)["accessToken"] as String;
      this._setAccessToken(accessToken);
      return accessToken;
    }
    );
  }
  override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
    var name: String = options.name;
    // A null data value is sent as an empty object. params is a JSON string holding functionTarget
    // and functionArgs.
    var data = (if(options.data == null) { UTSJSONObject() } else { options.data }) as UTSJSONObject;
    return this._requestL1(object : UTSJSONObject() {
      var method: String = "serverless.function.runtime.invoke";
      var params: String = JSON.stringify(object : UTSJSONObject() {
        var functionTarget: String = name;
        var functionArgs: UTSJSONObject = data;
      });
    }).then(fun(res: UTSJSONObject): UniCloudCallFunctionResult<UTSJSONObject> {
      // The result is the server's "result" object, taken from the wrapper that _requestL0 builds.
      return UniCloudCallFunctionResult<UTSJSONObject>(result = res["result"] as UTSJSONObject, requestId = res["requestId"] as String?);
    }
    );
  }
  /**
   * Returns the signed OSS form fields for the filename or fileId that uploadFile passes in
   * params.
   */
  private fun _getOSSUploadOptionsFromPath(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
    return this._requestL1(object : UTSJSONObject() {
      var method: String = "serverless.file.resource.generateProximalSign";
      var params: String = JSON.stringify(options);
    });
  }
  /**
   * Sent after a direct OSS upload without a callback, with the id from the signing step.
   */
  internal fun _reportOSSUpload(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
    return this._requestL1(object : UTSJSONObject() {
      var method: String = "serverless.file.resource.report";
      var params: String = JSON.stringify(options);
    });
  }
  internal fun _uploadFileToOSS(options: UploadToOssOptions): UTSPromise<UTSJSONObject> {
    var url: String = options.url;
    var formData: UTSJSONObject = options.formData;
    var name: String = options.name;
    var filePath: String = options.filePath;
    var onUploadProgress = options.onUploadProgress;
    return UTSPromise<UTSJSONObject>({ resolve, reject ->
      var uploadTask = uni_uploadFile(UploadFileOptions(
        url = url,
        filePath = filePath,
        name = name,
        formData = formData,
        success = fun(res: UploadFileSuccess){
          // An HTTP error rejects with the response body when it is a string, and otherwise with a
          // generic message, both with the UPLOAD_FAILED code. Success resolves an empty object.
          if (res.statusCode >= 400) {
            reject(createUniCloudError(if(UTSAndroid.`typeof`(res.data) == "string") { res.data } else { "file upload failed" }, ERROR_CODE.get("UPLOAD_FAILED") as String));
          } else {
            resolve(UTSJSONObject());
          }
        },
        fail = fun(err: UploadFileFail){
          reject(createUniCloudError(err.errMsg, ERROR_CODE.get("UPLOAD_FAILED") as String));
        }
      ));
      // Progress is only hooked when a listener was given and the upload task is not null.
      if (onUploadProgress != null) {
        uploadTask?.onProgressUpdate(fun(progress: OnProgressUpdateResult){
          onUploadProgress(UniCloudUploadProgress(loaded = progress.totalBytesSent, total = progress.totalBytesExpectedToSend));
        }
        );
      }
    }
    );
  }
  override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
    var spaceId = this.config.spaceId;
    var filePath = options.filePath;
    // Example with cloudPathAsRealPath: " a/b.png " is trimmed and prefixed to "/a/b.png", giving
    // filename "b.png" and fileId "/a/b.png". Without that flag, filename is "a/b.png" and no
    // fileId is sent.
    var cloudPath = options.cloudPath.trim();
    var cloudPathAsRealPath = options.cloudPathAsRealPath ?: false;
    var onUploadProgress = options.onUploadProgress;
    // These are filled in the first then step and read in the later one, so they live outside the
    // promise chain.
    var id: String = "";
    var fileUrl: String = "";
    var ossCallbackUrl: String = "";
    if (cloudPathAsRealPath && cloudPath.substring(0 as Number, 1 as Number) != "/") {
      cloudPath = "/${cloudPath}";
    }
    var param: UTSJSONObject = object : UTSJSONObject() {
      var env: String = "public";
    };
    if (cloudPathAsRealPath) {
      param["filename"] = cloudPath.split("/").pop();
      param["fileId"] = cloudPath;
    } else {
      param["filename"] = cloudPath;
    }
    return this._getOSSUploadOptionsFromPath(param).then(fun(getOSSUploadOptionsRes: UTSJSONObject): UTSPromise<UTSJSONObject> {
      var ossData = getOSSUploadOptionsRes["result"] as UTSJSONObject;
      id = ossData["id"] as String;
      // This URL is the value returned as fileID, and getTempFileURL hands it back unchanged.
      fileUrl = "https://${ossData["cdnDomain"]}/${ossData["ossPath"]}";
      var securityToken = ossData["securityToken"];
      // OSS form-upload fields: accessKeyId, signature and policy come from the signing step, and
      // Key is the object path that fileUrl also uses.
      var formData = UTSJSONObject(Map(utsArrayOf(
        utsArrayOf(
          "Cache-Control",
          "max-age=2592000"
        ),
        utsArrayOf(
          "Content-Disposition",
          "attachment"
        ),
        utsArrayOf(
          "OSSAccessKeyId",
          ossData["accessKeyId"]
        ),
        utsArrayOf(
          "Signature",
          ossData["signature"]
        ),
        utsArrayOf(
          "host",
          ossData["host"]
        ),
        utsArrayOf(
          "id",
          id
        ),
        utsArrayOf(
          "Key",
          ossData["ossPath"]
        ),
        utsArrayOf(
          "policy",
          ossData["policy"]
        ),
        utsArrayOf(
          "success_action_status",
          "200"
        )
      )));
      // The security token field is sent only when the signing step returned one.
      if (securityToken != null) {
        formData.set("x-oss-security-token", securityToken);
      }
      ossCallbackUrl = (if(ossData["ossCallbackUrl"] != null) { ossData["ossCallbackUrl"] } else { "" }) as String;
      // The callback field is Base64 of JSON holding the callback URL and a JSON body with fileId
      // and spaceId.
      if (ossCallbackUrl != "") {
        formData.set("callback", toBase64(JSON.stringify(object : UTSJSONObject() {
          var callbackUrl: String = ossCallbackUrl;
          var callbackBody: String = JSON.stringify(UTSJSONObject(Map(utsArrayOf(
            utsArrayOf(
              "fileId",
              id
            ),
            utsArrayOf(
              "spaceId",
              spaceId
            )
          ))));
          var callbackBodyType: String = "application/json";
        })));
      }
      // The file is posted to the host under the form field name "file".
      var uploadOptions = UploadToOssOptions("https://${ossData["host"]}", formData, "file", filePath);
      if (onUploadProgress != null) {
        uploadOptions.onUploadProgress = onUploadProgress;
      }
      return this._uploadFileToOSS(uploadOptions);
    }
    ).then(fun(): UTSPromise<UniCloudUploadFileResult> {
      // With an OSS callback the server records the upload itself; otherwise it is reported here
      if (ossCallbackUrl != "") {
        return UTSPromise.resolve(UniCloudUploadFileResult(fileID = fileUrl, filePath = filePath));
      }
      return this._reportOSSUpload(UTSJSONObject(Map(utsArrayOf(
        utsArrayOf(
          "id",
          id
        )
      )))).then(fun(_res: UTSJSONObject): UniCloudUploadFileResult {
        return UniCloudUploadFileResult(fileID = fileUrl, filePath = filePath);
      }
      );
    }
    );
  }
  override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
    var fileList = options.fileList;
    // Files are served directly from their URL, so each file ID is its own temporary URL
    return UTSPromise<UniCloudGetTempFileURLResult>({ resolve, _ ->
      resolve(UniCloudGetTempFileURLResult(fileList = fileList.map(fun(fileID: String): UniCloudGetTempFileURLResultItem {
        return UniCloudGetTempFileURLResultItem(fileID = fileID, tempFileURL = fileID);
      }
      )));
    }
    );
  }
  @Throws(UniCloudError::class)
  override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
    // Always throws, because this provider has no socket support.
    throw createUniCloudError("Aliyun does not support connectWebSocket API", ERROR_CODE.get("SYSTEM_ERROR") as String);
  }
  private fun _setAccessToken(accessToken: String): Unit {
    this._accessToken = accessToken;
  }
}
