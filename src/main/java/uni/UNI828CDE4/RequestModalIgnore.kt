/*
 * This modal success handler does nothing, whichever button was pressed.
 */
package uni.UNI828CDE4

import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

object RequestModalIgnore: (ShowModalSuccess) -> Unit {
  override fun invoke(res: ShowModalSuccess) {
  }
}
