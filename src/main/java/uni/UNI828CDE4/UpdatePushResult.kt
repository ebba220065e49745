package uni.UNI828CDE4

import io.dcloud.uts.numberEquals

/**
 * Every response is ignored, so a failed push update is neither retried nor reported.
 */
internal object UpdatePushResult : (ResponseStatus) -> Unit {
    override fun invoke(res: ResponseStatus) {
        // The status is compared, but nothing depends on the result
        numberEquals(res.status, 200)
    }
}
