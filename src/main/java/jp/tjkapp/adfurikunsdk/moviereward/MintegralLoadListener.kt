/*
 * Forwards Mintegral splash load results to its worker. A failure goes to notifyLoadError with the
 * SDK's code and message, and a success goes to notifyLoadSuccess. Zoom-out support is only
 * logged, and the ids and request type are ignored.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds

class MintegralLoadListener(
    private val worker: AppOpenAdWorker_Mintegral
) : MBSplashLoadListener {

    override fun isSupportZoomOut(ids: MBridgeIds?, supportZoomOut: Boolean) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: MBSplashLoadListener.isSupportZoomOut")
    }

    override fun onLoadFailed(ids: MBridgeIds?, message: String?, code: Int) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: MBSplashLoadListener.onLoadFailed code: $code, message: $message")
        worker.notifyLoadError(code, message)
    }

    override fun onLoadSuccessed(ids: MBridgeIds?, requestType: Int) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: MBSplashLoadListener.onLoadSuccessed")
        worker.notifyLoadSuccess()
    }
}
