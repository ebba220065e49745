// Stand-in for the app runtime's media module (uts.sdk.modules.DCloudUniMedia).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray

open class IMediaError(errMsg: String) : UniError(errMsg)

open class ChooseImageSuccess(open var tempFilePaths: UTSArray<String>)

/**
 * Lacks uni-app's sourceType, sizeType and complete options.
 */
open class ChooseImageOptions(
    open var count: Number = 9,
    open var success: ((ChooseImageSuccess) -> Unit)? = null,
    open var fail: ((IMediaError) -> Unit)? = null,
)

open class PreviewImageOptions(open var urls: UTSArray<String>, open var current: Any? = null)
