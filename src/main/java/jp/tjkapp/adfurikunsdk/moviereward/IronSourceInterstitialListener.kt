/*
 * Turns IronSource interstitial callbacks for one worker into that worker's notify calls. A ready
 * ad becomes prepare success, load and show failures become error reports, opening starts play,
 * and closing completes it and cleans up. Clicks are only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceInterstitialListener(val worker: AdNetworkWorker_IronSource
) : ISDemandOnlyInterstitialListener {

    override fun onInterstitialAdReady(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdReady instanceId: $instanceId")
        worker.notifyPrepareSuccess()
    }

    /**
     * A null error is reported as code 0 with an empty message. The failure goes both to
     * sendLoadFail and to notifyLoadFail.
     */
    override fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdLoadFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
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

    override fun onInterstitialAdOpened(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdOpened instanceId: $instanceId")
        worker.notifyStartPlaying()
    }

    /**
     * Every show failure is typed INTERNAL_ERROR, whatever code IronSource gives.
     */
    override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdShowFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
        worker.notifyFailedPlaying(
            error?.errorCode ?: 0,
            error?.errorMessage ?: "",
            errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
        )
    }

    override fun onInterstitialAdClicked(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdClicked instanceId: $instanceId")
    }

    /**
     * No separate completion callback is handled for interstitials, so closing reports completion
     * first, then close, then finishPlaying.
     */
    override fun onInterstitialAdClosed(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: ISDemandOnlyInterstitialListener.onInterstitialAdClosed instanceId: $instanceId")
        worker.notifyPlayComplete()
        worker.notifyAdClose()
        worker.finishPlaying()
    }
}
