// Stand-in for the app runtime's storage module (uts.sdk.modules.DCloudUniStorage).
package uts.sdk.modules.DCloudUniStorage

import io.dcloud.uniapp.UniError

open class RemoveStorageSuccess

open class RemoveStorageOptions(
    open var key: String,
    open var success: ((RemoveStorageSuccess) -> Unit)? = null,
    open var fail: ((UniError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null,
)
