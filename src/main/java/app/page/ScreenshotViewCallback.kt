/*
 * Turns the view delivered for one element into a saved screenshot. It captures the view shifted
 * by the stored offsets, writes the bitmap to the path the caller resolved, and then queues the
 * report on the DOM queue. The report is success with the path, a capture failure, or "View not
 * found" when null is delivered. In each case the specific callback runs before complete, and both
 * get the same result object.
 */
package app.page

import android.view.View
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils

/**
 * Each instance serves a single request. All of its state is fixed at construction.
 */
class ScreenshotViewCallback : (View?) -> Unit {
    private val offsetX: Int
    private val offsetY: Int
    private val tmpPath: String
    private val options: ViewToTempFilePathOptions

    constructor(
        offsetX: Int,
        offsetY: Int,
        tmpPath: String,
        options: ViewToTempFilePathOptions
    ) {
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.tmpPath = tmpPath
        this.options = options
    }

    override fun invoke(view: View?) {
        onViewFound(view)
    }

    /**
     * A null bitmap from the capture is reported as "Screenshot failed". A null view is reported
     * as "View not found".
     */
    private fun onViewFound(view: View?) {
        if (view != null) {
            val bitmap = ViewUtils.takeScreenshot(view, offsetX, offsetY)
            if (bitmap != null) {
                // The file is written on the calling thread. Only the report is moved to the DOM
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
         * success runs before complete, and both receive the same object.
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
