/*
 * This response handler checks for status 200 but takes no action either way.
 */
package uni.UNI828CDE4

import io.dcloud.uts.numberEquals

object SendBleNameResult: (ResponseStatus) -> Unit {
  override fun invoke(res: ResponseStatus) {
    if(numberEquals(res.status, 200)){
    }
  }
}
