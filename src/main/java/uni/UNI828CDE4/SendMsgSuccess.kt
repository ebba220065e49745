/*
 * Logs the response data only when status equals 200; any other status is ignored.
 */
package uni.UNI828CDE4

import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

object SendMsgSuccess: (ResponseStatus) -> Unit {
  override fun invoke(res: ResponseStatus) {
    if(numberEquals(res.status, 200)){
      console.log(res.data)
    }
  }
}
