/*
 * Forwards events from the ad SDK's view to the worker. Clicks go to notifyClick, and an
 * impression starts a viewable checker. Start and view-through become movie start and finish
 * notifications. A replay sets the worker's replayed flag, and while that flag is set, start and
 * view-through events are dropped. View errors are only sent as load failures, with no notify
 * call, and close, pause, recover, resume and stall are only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdViewEventListener

internal class NativeAdWorker6018FiveAdViewEventListener(private val worker: NativeAdWorker_6018) : FiveAdViewEventListener {

    override fun onFiveAdClick(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdClick")
        worker.notifyClick()
    }

    override fun onFiveAdImpression(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdImpression")
        worker.createViewableChecker()
    }

    override fun onFiveAdReplay(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdReplay")
        worker.replayed = true
    }

    override fun onFiveAdStart(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdStart: slotId:" + adInterface.slotId)
        // Example: start, view-through, replay, start again gives one start and one finish
        // notification, because the replay set the flag before the second start arrived.
        if (!worker.replayed) {
            worker.notifyMovieStart()
        }
    }

    override fun onFiveAdViewError(adInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdViewError slotId:" + adInterface.slotId
                + ", errorCode:" + errorCode.value)

        worker.apply {
            // Unlike the load listener, this has no LOADED check and no notifyLoadFail, so a view
            // error only sends the failure code.
            sendLoadFail(getAdNetworkKey(), errorCode.value)
        }
    }

    override fun onFiveAdViewThrough(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdViewThrough")
        if (!worker.replayed) {
            worker.notifyMovieFinish(true)
        }
    }

    override fun onFiveAdClose(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdClose")
    }

    override fun onFiveAdPause(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdPause")
    }

    override fun onFiveAdRecover(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdRecover")
    }

    override fun onFiveAdResume(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdResume")
    }

    override fun onFiveAdStall(adInterface: FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdStall")
    }

}
