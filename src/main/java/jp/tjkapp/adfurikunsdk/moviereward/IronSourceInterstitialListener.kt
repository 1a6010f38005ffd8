package jp.tjkapp.adfurikunsdk.moviereward

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Forwards IronSource interstitial callbacks to a single worker. The callback's instanceId is only
 * logged and never compared with the worker's.
 */
class IronSourceInterstitialListener(val worker: AdNetworkWorker_IronSource
) : ISDemandOnlyInterstitialListener {

    override fun onInterstitialAdReady(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdReady instanceId: $instanceId")
        worker.notifyPrepareSuccess()
    }

    override fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdLoadFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
        // A null error is reported as code 0 with an empty message. The failure goes out twice:
        // once as a load failure and once as an AdNetworkError.
        worker.notifyLoadFailed(
            error?.errorCode ?: 0,
            worker.adNetworkKey,
            error?.errorMessage ?: "",
            true
        )
        worker.notifyError(
            AdNetworkError(
                worker.adNetworkKey,
                error?.errorCode ?: 0,
                error?.errorMessage ?: ""
            )
        )
    }

    override fun onInterstitialAdOpened(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdOpened instanceId: $instanceId")
        worker.notifyPlayStart()
    }

    override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdShowFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
        // Every show failure maps to INTERNAL_ERROR, whatever the IronSource code.
        worker.notifyFailedPlaying(
            error?.errorCode ?: 0,
            error?.errorMessage ?: "",
            type = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
        )
    }

    override fun onInterstitialAdClicked(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdClicked instanceId: $instanceId")
    }

    override fun onInterstitialAdClosed(instanceId: String?) {
        LogUtil.d("adfurikun", "${worker.workerTag}: ISDemandOnlyInterstitialListener.onInterstitialAdClosed instanceId: $instanceId")
        // Interstitials have no reward callback, so closing counts as finishing. The order is
        // finish, then close, then end.
        worker.notifyFinishPlaying()
        worker.notifyAdClose()
        worker.notifyPlayEnd()
    }
}
