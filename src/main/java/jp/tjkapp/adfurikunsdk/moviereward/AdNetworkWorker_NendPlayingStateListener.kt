/*
 * Receives nend playback-state events for a worker, logging start and stop. On completion it
 * reports play complete only when the worker is showing an interstitial.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import net.nend.android.NendAdVideo
import net.nend.android.NendAdVideoPlayingStateListener

internal class AdNetworkWorker_NendPlayingStateListener(
    private val worker: AdNetworkWorker_Nend
) : NendAdVideoPlayingStateListener {

    override fun onStarted(nendAdVideo: NendAdVideo) {
        LogUtil.detail("adfurikun", "${worker.logPrefix()}: NendAdVideoPlayingStateListener onStarted")
    }

    override fun onStopped(nendAdVideo: NendAdVideo) {
        LogUtil.detail("adfurikun", "${worker.logPrefix()}: NendAdVideoPlayingStateListener onStopped")
    }

    override fun onCompleted(nendAdVideo: NendAdVideo) {
        LogUtil.detail("adfurikun", "${worker.logPrefix()}: NendAdVideoPlayingStateListener onCompleted")
        // Rewarded ads are skipped here because onRewarded already reports their completion.
        if (worker.isInterstitial()) {
            worker.notifyPlayComplete()
        }
    }
}
