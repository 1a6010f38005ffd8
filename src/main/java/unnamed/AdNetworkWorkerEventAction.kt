/*
 * Packages several AdNetworkWorker callbacks as one no-argument function so they can run later;
 * invoke picks one by caseIndex and reads and writes the worker's fields directly. Branch 3 (start
 * playing) copies mLookupId into mImpressionLookupId, which the close branch (1) and the finish
 * branch (8) later report, so the three events share one id only when branch 3 runs first.
 * Branches 4, 5, 6 and the else branch send callback-error events.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunEventUiHierarchy
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunPlayedPoint
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.MovieMediator
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

/**
 * Deferred worker callback; [caseIndex] selects which callback runs.
 */
class AdNetworkWorkerEventAction(
    val worker: AdNetworkWorker,
    val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Branches 0, 5 and 6 act only while P is false, but branches 7 and 9 call s()
                // without that check.
                if (!worker.P) {
                    worker.s()
                }
            }
            1 -> {
                LogUtil.i(
                    "adfurikun",
                    "onAdClose: [コールバック]広告を閉じた(アドネットワーク:${worker.mOriginalAdNetworkName}, アドネットワークキー:${worker.getAdNetworkKey()})"
                )
                AdfurikunEventUiHierarchy.setClosingCallback(true)
                // Cleared before the listeners run, so a listener that reads mIsPlaying already
                // sees false.
                worker.mIsPlaying = false
                // Reports mImpressionLookupId, not mLookupId: if branch 3 stored id A and a later
                // load set mLookupId to B, this close event still carries A.
                AdfurikunEventTracker.sendVideoClose(
                    worker.o,
                    worker.getAdNetworkKey(),
                    worker.getCustomParams(),
                    lookupId = worker.mImpressionLookupId,
                    isRewarded = worker.R,
                    adInfoDetail = worker.z
                )
                worker.D?.onAdClose(worker.movieData, worker.R)
                worker.E?.onAdClose(worker.movieData)
                AdfurikunPlayedPoint.sendPlayedPoint()
                FileUtil.setCloseTimeInfo(worker.d, worker.getAdNetworkKey())
            }
            2 -> {
                // mIsLoading is cleared in every case, but F is told only when Q is true.
                worker.mIsLoading = false
                if (worker.Q) {
                    worker.F?.onPrepareSuccess(worker, worker.movieData)
                }
            }
            3 -> {
                LogUtil.i(
                    "adfurikun",
                    "onStartPlaying: [コールバック]動画視聴開始(アドネットワーク:${worker.mOriginalAdNetworkName}, アドネットワークキー:${worker.getAdNetworkKey()})"
                )
                AdfurikunEventUiHierarchy.setupStartPlayingInfo(
                    worker.o,
                    worker.getAdNetworkKey(),
                    worker.mUserAdId,
                    worker.mLookupId
                )
                worker.mIsLoading = false
                worker.mImpressionLookupId = worker.mLookupId
                val movieMediator = worker.o as? MovieMediator
                // as? yields null when o is not a MovieMediator, so the current network's
                // impression id is updated only for mediators.
                movieMediator?.currentAdNetwork?.mImpressionLookupId = worker.mImpressionLookupId
                worker.d()
                AdfurikunEventTracker.sendVideoImpression(
                    worker.o,
                    worker.getAdNetworkKey(),
                    worker.getCustomParams(),
                    lookupId = worker.mLookupId,
                    adInfoDetail = worker.z
                )
                worker.D?.onStartPlaying(worker.movieData)
                worker.E?.onStartPlaying(worker.movieData)
                AdfurikunPlayedPoint.setupPlayedPointInfo(worker.d, worker.getAdNetworkKey(), worker.o)
                FileUtil.setPlayStartTimeInfo(worker.d, worker.getAdNetworkKey())
            }
            4 -> {
                // Only reports the duplicate start, and changes no worker state.
                AdfurikunEventTracker.sendCallbackError(
                    worker.o,
                    worker.getAdNetworkKey(),
                    "The playback start callback has been duplicated."
                )
            }
            5 -> {
                if (!worker.P) {
                    worker.p(true)
                    // The message names G's currentAdScreenDisplay, and the brackets stay empty
                    // when G or that value is null.
                    AdfurikunEventTracker.sendCallbackError(
                        worker.o,
                        worker.getAdNetworkKey(),
                        "make finish-callback: current_activity[${worker.G?.currentAdScreenDisplay ?: ""}]"
                    )
                }
            }
            6 -> {
                if (!worker.P) {
                    worker.notifyAdClose()
                    AdfurikunEventTracker.sendCallbackError(
                        worker.o,
                        worker.getAdNetworkKey(),
                        "make close-callback: current_activity[${worker.G?.currentAdScreenDisplay ?: ""}]"
                    )
                }
            }
            7 -> {
                worker.s()
            }
            8 -> {
                LogUtil.i(
                    "adfurikun",
                    "onFinishedPlaying: [コールバック]動画視聴完了(アドネットワーク:${worker.mOriginalAdNetworkName}, アドネットワークキー:${worker.getAdNetworkKey()})"
                )
                worker.c()
                AdfurikunEventTracker.sendVideoFinish(
                    worker.o,
                    worker.getAdNetworkKey(),
                    worker.getCustomParams(),
                    lookupId = worker.mImpressionLookupId,
                    adInfoDetail = worker.z
                )
                worker.D?.onFinishedPlaying(worker.movieData)
                worker.E?.onFinishedPlaying(worker.movieData)
                // Only this finish branch and the else branch reset the play error count.
                worker.resetPlayErrorCount()
                AdfurikunPlayedPoint.sendPlayedPoint()
                FileUtil.setPlayCompleteTimeInfo(worker.d, worker.getAdNetworkKey())
            }
            9 -> {
                worker.s()
            }
            else -> {
                // Sends the same message as branch 5, but with no P check and with the play error
                // count also reset.
                worker.p(true)
                worker.resetPlayErrorCount()
                AdfurikunEventTracker.sendCallbackError(
                    worker.o,
                    worker.getAdNetworkKey(),
                    "make finish-callback: current_activity[${worker.G?.currentAdScreenDisplay ?: ""}]"
                )
            }
        }
    }
}
