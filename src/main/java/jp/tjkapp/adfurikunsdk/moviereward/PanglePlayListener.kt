/*
 * Reports Pangle show events to its worker. A shown ad reports play success, and a failed show
 * reports play failure as an internal error. A dismissal reports play finish and then close, while
 * clicks are only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback

class PanglePlayListener(
    private val worker: AppOpenAdWorker_Pangle
) : PAGAppOpenAdInteractionCallback() {

    override fun onAdShowed() {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdInteractionCallback.onAdShowed")
        worker.notifyPlaySuccess()
        // Registered only after a successful show, so
        // AppOpenAdWorker_Pangle.checkMissingCloseCallback can report the close if Pangle's
        // activity is destroyed.
        AppOpenAdWorker_Pangle.currentWorker = worker
    }

    override fun onAdShowFailed(error: PAGErrorModel) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdInteractionCallback.onAdShowFailed errorCode: ${error.errorCode}, errorMessage: ${error.errorMessage}")
        worker.notifyPlayFail(error.errorCode, error.errorMessage, AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
    }

    override fun onAdClicked() {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdInteractionCallback.onAdClicked")
    }

    override fun onAdDismissed() {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: PAGAppOpenAdInteractionCallback.onAdDismissed")
        // Finish is reported before close, matching the order in the Mintegral worker's onAdClose.
        worker.notifyPlayFinish()
        worker.notifyAdClose()
    }
}
