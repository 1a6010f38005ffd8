/*
 * Passes playback and view events from a FiveAdNative to NativeAdWorker_FiveCustom. Click, start,
 * impression and view-through events are forwarded to the worker. Once onFiveAdReplay sets the
 * worker's mIsReplayed flag, later start and view-through events no longer produce movie start or
 * finish notifications, so a replay is not reported as a new play. View errors are only recorded
 * through sendLoadFail. Close, pause, recover, resume and stall events are only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdViewEventListener

internal class NativeAdWorkerFiveAdViewEventListener constructor(private val worker: NativeAdWorker_FiveCustom): FiveAdViewEventListener {
    override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdClick")
        worker.notifyClick()
    }

    override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {
        val slotId = fiveAdInterface.slotId
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdStart: slotId:$slotId")

        // After a replay has set mIsReplayed, the replay's own start is not reported as a movie
        // start.
        if (!worker.mIsReplayed) {
            worker.notifyMovieStart()
        }
    }

    override fun onFiveAdImpression(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdImpression")

        // An impression does not notify the worker directly; it only starts the worker's
        // viewability check.
        worker.createViewableChecker()
    }

    override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdClose")
    }

    override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdPause")
    }

    override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdReplay")
        // This flag is shared with the worker and read by onFiveAdStart and onFiveAdViewThrough.
        worker.mIsReplayed = true
    }

    override fun onFiveAdViewError(fiveAdInterface: FiveAdInterface, fiveAdErrorCode: FiveAdErrorCode) {
        val slotId = fiveAdInterface.slotId
        val errorKey = fiveAdErrorCode.value
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdViewError slotId:$slotId, errorCode:$errorKey")

        // Unlike onFiveAdLoadError, this never calls notifyLoadFail and does not check whether the
        // ad is already LOADED.
        worker.sendLoadFail(worker.getAdNetworkKey(), errorKey)
    }

    override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdViewThrough")

        if (!worker.mIsReplayed) {
            // Only a view-through that comes before any replay is reported, always with true.
            worker.notifyMovieFinish(true)
        }
    }

    override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdRecover")
    }

    override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdResume")
    }

    override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: FiveAdViewEventListener.onFiveAdStall")
    }

}
