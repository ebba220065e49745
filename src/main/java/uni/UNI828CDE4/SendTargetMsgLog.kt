/*
 * Logs whatever result it is given, of any type, to the console.
 */
package uni.UNI828CDE4

import io.dcloud.uts.console

object SendTargetMsgLog: (Any) -> Unit {
  override fun invoke(res: Any) {
    console.log(res)
  }
}
