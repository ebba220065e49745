/*
 * Turns the view delivered for the whole-content capture into a saved screenshot. It follows the
 * same flow as the per-element callback, except that the page's content colour is passed to the
 * capture. That colour is read when the view arrives, not when the request was made. The result is
 * reported on the DOM queue as success with the path, "Screenshot failed" or "View not found", and
 * in each case the specific callback runs before complete with the same result object.
 */
package app.page

import android.view.View
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils

class ScreenshotWholePageCallback: (View?) -> Unit {

    /**
     * Held only so the content colour can be read at capture time.
     */
    private val page: PageImpl
    private val offsetX: Int
    private val offsetY: Int
    private val tmpPath: String
    private val options: ViewToTempFilePathOptions

    constructor(
        offsetX: Int,
        offsetY: Int,
        page: PageImpl,
        tmpPath: String,
        options: ViewToTempFilePathOptions
    ) {
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.page = page
        this.tmpPath = tmpPath
        this.options = options
    }

    override fun invoke(view: View?) {
        onViewFound(view)
    }

    /**
     * A null view means the element produced no view. A null bitmap means the capture failed.
     */
    private fun onViewFound(view: View?) {
        if (view != null) {
            // Offsets are already converted to px by the caller. The content colour is passed as
            // the extra argument.
            val bitmap = ViewUtils.takeScreenshot(view, offsetX, offsetY, page.getContentColor())
            if (bitmap != null) {
                // The PNG is written on the calling thread. Only the callbacks go through the DOM
                // queue.
                UniUtil.saveBitmapToFile(bitmap, tmpPath, true)
                UniSDKEngine.queueManager.runOnDomQueue {
                    notifyScreenshotSuccess(tmpPath, options)
                }
            } else {
                UniSDKEngine.queueManager.runOnDomQueue {
                    notifyScreenshotFailed(options)
                }
            }
        } else {
            UniSDKEngine.queueManager.runOnDomQueue {
                notifyViewNotFound(options)
            }
        }
    }

    companion object {
        /**
         * Each helper calls its specific callback first and complete second, with one shared
         * result object.
         */
        private fun notifyScreenshotSuccess(tmpPath: String, options: ViewToTempFilePathOptions) {
            val success = ViewToTempFilePathSuccess(tmpPath)
            options.success?.invoke(success)
            options.complete?.invoke(success)
        }

        private fun notifyScreenshotFailed(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("Screenshot failed")
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }

        private fun notifyViewNotFound(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("View not found")
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }
}
