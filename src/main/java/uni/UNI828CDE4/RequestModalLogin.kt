/*
 * This modal success handler calls goto_login only when the user confirmed; cancelling does
 * nothing.
 */
package uni.UNI828CDE4

import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

object RequestModalLogin: (ShowModalSuccess) -> Unit {
  override fun invoke(res: ShowModalSuccess) {
    if(res.confirm){
      goto_login()
    }
  }
}
