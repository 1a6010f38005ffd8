/*
 * Turns IronSource rewarded-video callbacks for one worker into that worker's notify calls. Unlike
 * the interstitial listener, completion comes from the reward callback rather than from closing. A
 * successful load is only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceRewardListener(val worker: AdNetworkWorker_IronSource) : ISDemandOnlyRewardedVideoListener {
    override fun onRewardedVideoAdOpened(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdOpened instanceId: $instanceId")
        worker.notifyStartPlaying()
    }

    /**
     * Closing reports no completion. A play counts as complete only if onRewardedVideoAdRewarded
     * has already called notifyPlayComplete; otherwise only close and finishPlaying are sent.
     */
    override fun onRewardedVideoAdClosed(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdClosed instanceId: $instanceId")
        worker.notifyAdClose()
        worker.finishPlaying()
    }

    /**
     * This only logs, so no prepare notification is sent for rewarded loads, unlike
     * onInterstitialAdReady. The worker's isPrepared asks IronSource directly.
     */
    override fun onRewardedVideoAdLoadSuccess(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdLoadSuccess instanceId: $instanceId")
    }

    override fun onRewardedVideoAdClicked(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdClicked instanceId: $instanceId")
    }

    /**
     * A null error becomes code 0 with an empty message, sent to both sendLoadFail and
     * notifyLoadFail, as for interstitials.
     */
    override fun onRewardedVideoAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdLoadFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
        worker.sendLoadFail(
            worker.getAdNetworkKey(),
            error?.errorCode ?: 0,
            error?.errorMessage ?: "",
            true
        )
        worker.notifyLoadFail(
            AdNetworkError(
                worker.getAdNetworkKey(),
                error?.errorCode ?: 0,
                error?.errorMessage ?: ""
            )
        )
    }

    /**
     * When a reward arrives before close, the worker gets completion, then close, then
     * finishPlaying.
     */
    override fun onRewardedVideoAdRewarded(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdRewarded instanceId: $instanceId")
        worker.notifyPlayComplete()
    }

    /**
     * All show failures are typed INTERNAL_ERROR, whatever code IronSource gives.
     */
    override fun onRewardedVideoAdShowFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyRewardedVideoListener.onRewardedVideoAdShowFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
        worker.notifyFailedPlaying(
            error?.errorCode ?: 0,
            error?.errorMessage ?: "",
            errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
        )
    }
}
