/*
 * Forwards AdfurikunAppOpenAd events to the AdMob callbacks held by the adapter. Load results go
 * to loadCallback. Playback events go to appOpenAdCallback, which exists only after
 * onPrepareSuccess has stored the value returned by onSuccess, so playback events that arrive
 * before a successful load are dropped.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest

class AdfurikunAdMobAppOpenAdListener(
    private val worker: AdfurikunAdMobAppOpenAd
) : AdfurikunAppOpenAdListener {

    override fun onPrepareSuccess(appId: String?) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: AdfurikunAppOpenAdListener.onPrepareSuccess appId=$appId")
        // If the load was rejected before mMediationAppOpenAd was set, no success is reported.
        worker.mMediationAppOpenAd?.let {
            worker.appOpenAdCallback = worker.loadCallback?.onSuccess(it)
        }
    }

    override fun onPrepareFailure(appId: String?, error: AdfurikunMovieError?) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: AdfurikunAppOpenAdListener.onPrepareFailure appId=$appId, errorCode=${error?.errorCode}")
        // Every prepare error is reported as no fill, whatever its error code.
        worker.loadCallback?.onFailure(
            AdError(AdRequest.ERROR_CODE_NO_FILL, "no fill", "")
        )
    }

    override fun onStartPlaying(data: AppOpenAdData) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: AdfurikunAppOpenAdListener.onStartPlaying appId=${data.adfurikunAppId}")
        worker.appOpenAdCallback?.onAdOpened()
    }

    override fun onFailedPlaying(data: AppOpenAdData, error: AdfurikunMovieError?) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: AdfurikunAppOpenAdListener.onFailedPlaying appId=${data.adfurikunAppId}")
        // Every playback failure is reported as an internal error.
        worker.appOpenAdCallback?.onAdFailedToShow(
            AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "internal error", "")
        )
    }

    override fun onAdClose(data: AppOpenAdData) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: AdfurikunAppOpenAdListener.onAdClose appId=${data.adfurikunAppId}")
        worker.appOpenAdCallback?.onAdClosed()
    }
}
