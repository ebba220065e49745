/*
 * This request failure handler ignores the error it is given.
 */
package uni.UNI828CDE4

import uts.sdk.modules.DCloudUniNetwork.RequestFail

object SendMsgFailure: (RequestFail) -> Unit {
  override fun invoke(err: RequestFail) {
  }
}
