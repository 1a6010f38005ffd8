/*
 * Relays Vungle fullscreen ad callbacks to the AdNetworkWorker_Vungle that created it, for both
 * rewarded and interstitial ads. Each callback that changes worker state first checks that the
 * worker's placementId is non-blank and equals the ad's placement; callbacks for any other
 * placement are only logged. Rewarded ads report completion in onAdRewarded, while interstitials
 * report it in onAdEnd just before close.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError

internal class VungleRewardedAdListener(private val worker: AdNetworkWorker_Vungle) :
    RewardedAdListener {

    override fun onAdLoaded(baseAd: BaseAd) {
        val placementIdMsg = "baseAd.placementId:${baseAd.placementId}"
        val creativeIdMsg = "baseAd.creativeId:${baseAd.creativeId}"
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdLoaded $placementIdMsg, $creativeIdMsg")
        // Prepare success is reported only for the worker's own placement.
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            worker.notifyPrepareSuccess()
        }
        // The creative id is stored even when the placements do not match.
        worker.mCreativeId = baseAd.creativeId
    }

    override fun onAdClicked(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdClicked")
    }

    override fun onAdEnd(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdEnd")
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            // Interstitials get no reward callback, so completion is reported here; rewarded
            // completion was already reported from onAdRewarded.
            if (worker.isInterstitial()) {
                worker.notifyPlayComplete()
            }
            // Close is notified before finishPlaying ends the playing state.
            worker.notifyAdClose()
            worker.finishPlaying()
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        LogUtil.e("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdFailedToLoad baseAd.placementId:${baseAd.placementId}")
        LogUtil.e("adfurikun", adError.toString())
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            // The failure is both notified to the worker and sent with the same code and message.
            worker.notifyLoadFail(
                AdNetworkError(worker.getAdNetworkKey(), adError.code, adError.localizedMessage)
            )
            val adNetworkKey = worker.getAdNetworkKey()
            worker.sendLoadFail(adNetworkKey, adError.code, adError.localizedMessage, true)
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdFailedToPlay, reason: ${adError.localizedMessage}")
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            worker.notifyFailedPlaying(
                adError.code,
                adError.localizedMessage ?: "",
                errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR
            )
        }
    }

    override fun onAdImpression(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdImpression")
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdLeftApplication")
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdRewarded")
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            // Only rewarded ads reach this callback, which is their only completion signal.
            worker.notifyPlayComplete()
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        LogUtil.d("adfurikun", "${worker.logPrefix()}: RewardedAdListener.onAdStart")
        if (!worker.placementId.isNullOrBlank() &&
            worker.placementId == baseAd.placementId
        ) {
            // Start is reported only for the worker's own placement.
            worker.notifyStartPlaying()
        }
    }
}
