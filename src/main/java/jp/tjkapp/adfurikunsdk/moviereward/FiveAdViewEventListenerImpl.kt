/*
 * Forwards playback and display events from the Five ad SDK to a LightAdWorker_6018. An impression
 * starts viewability checking, while click, start and view-through become worker notifications. A
 * view error goes through the same load-failure notification as a failed load. The worker flag
 * mIsReplayed links the callbacks: once onFiveAdReplay sets it, start and view-through events are
 * no longer forwarded, so a replay does not report a second start or finish. The remaining
 * callbacks only log.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdViewEventListener

class FiveAdViewEventListenerImpl(private val worker: LightAdWorker_6018) : FiveAdViewEventListener {

    override fun onFiveAdResume(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdResume")
    }

    override fun onFiveAdPause(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdPause")
    }

    override fun onFiveAdImpression(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdImpression")
        // The viewable checker is created on impression, and LightAdWorker_6018 then stops and
        // restarts it around pause and resume.
        worker.createViewableChecker()
    }

    override fun onFiveAdClick(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdClick")
        worker.notifyClick()
    }

    override fun onFiveAdClose(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdClose")
    }

    override fun onFiveAdViewError(fiveAdInterface : FiveAdInterface, errorCode : FiveAdErrorCode) {
        // This is reported through notifyLoadFail even though it arrives from the view, so display
        // errors and load errors reach the worker by the same path.
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdViewError slotId:${fiveAdInterface.slotId}, errorCode:${errorCode.value}")

        // アドネットワークに詳細なエラーを提供できる場合はそれを提供する
        worker.notifyLoadFail(AdNetworkError(worker.getAdNetworkKey(), errorCode.value))
    }

    override fun onFiveAdReplay(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdReplay")
        // リプレイされたことを記録
        worker.mIsReplayed = true
    }

    override fun onFiveAdStart(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdStart: slotId:${fiveAdInterface.slotId}")
        // リプレイ済みの場合は通知しない
        if (!worker.mIsReplayed) {
            worker.notifyStart()
        }
    }

    override fun onFiveAdStall(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdStall")
    }

    override fun onFiveAdRecover(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdRecover")
    }

    override fun onFiveAdViewThrough(fiveAdInterface : FiveAdInterface) {
        LogUtil.debug("adfurikun", "${worker.getLogTag()}: FiveAdViewEventListener.onFiveAdViewThrough")
        // リプレイ済みの場合は通知しない
        if (!worker.mIsReplayed) {
            // Only a view-through reaches notifyFinish in this listener, and it always passes
            // true.
            worker.notifyFinish(true)
        }
    }
}
