/*
 * Bridges AppLovin MAX rewarded-ad adapter calls onto the Adfurikun movie reward SDK. MAX calls
 * initialize, then loadRewardedAd, then showRewardedAd. The first load with a usable placement id
 * creates one AdfurikunMovieReward and attaches adfurikunListener, which turns Adfurikun
 * preparation, playback and close events into MaxRewardedAdapterListener calls. The first non-null
 * listener passed to load or show is stored in rewardListener and gets all later events until
 * onDestroy clears it together with the ad object.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.MaxRewardedAdapter
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MediationAdapterBase
import com.applovin.sdk.AppLovinSdk

class AdfurikunMaxReward(sdk: AppLovinSdk?) : MediationAdapterBase(sdk), MaxRewardedAdapter {

    private var movieReward: AdfurikunMovieReward? = null
    private var adPlacementId: String? = null
    private var rewardListener: MaxRewardedAdapterListener? = null
    /**
     * Each callback forwards only when rewardListener is set, so after onDestroy they just log.
     */
    private val adfurikunListener: AdfurikunMovieRewardListener = object : AdfurikunMovieRewardListener {
        override fun onAdClose(data: MovieRewardData, isRewarded: Boolean) {
            //Called when the ad is closed.
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onAdClose appId=" + data.adfurikunAppId)
            // When a reward is earned, onUserRewarded is sent before onRewardedAdHidden, in that order.
            rewardListener?.let { listener ->
                if (isRewarded) {
                    // The reward comes from the base class; isRewarded alone decides whether it is
                    // granted.
                    listener.onUserRewarded(reward)
                }
                listener.onRewardedAdHidden()
            }
        }

        override fun onFailedPlaying(data: MovieRewardData, error: AdfurikunMovieError?) {
            //Called when video ad failed to play
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onFailedPlaying appId=" + data.adfurikunAppId)
            // Every play failure maps to INTERNAL_ERROR; the Adfurikun error detail is not
            // forwarded.
            rewardListener?.let { listener ->
                listener.onRewardedAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR)
            }
        }

        // No MAX event is sent here; completion reaches MAX through onAdClose and its isRewarded
        // flag.
        override fun onFinishedPlaying(data: MovieRewardData) {
            //Called when video ad finished.
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onFinishedPlaying appId=" + data.adfurikunAppId)
        }

        // isManualMode is ignored, so every successful preparation is reported as a loaded ad.
        override fun onPrepareSuccess(isManualMode: Boolean) {
            //It is called when preparation of the Adfurikun SDK is completed.
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onPrepareSuccess")
            rewardListener?.onRewardedAdLoaded()
        }

        override fun onPrepareFailure(error: AdfurikunMovieError?) {
            //It is called when preparation of Adfurikun SDK fails.
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onPrepareSuccess")
            // The Adfurikun error is dropped and INTERNAL_ERROR is reported in every case.
            rewardListener?.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR)
        }

        override fun onStartPlaying(data: MovieRewardData) {
            //Called when video ad starts playing.
            LogUtil.d("adfurikun", "AdfurikunMaxReward: AdfurikunListener.onStartPlaying appId=" + data.adfurikunAppId)
            rewardListener?.onRewardedAdDisplayed()
        }
    }

    override fun initialize(
        maxAdapterInitializationParameters: MaxAdapterInitializationParameters?,
        activity: Activity?,
        onCompletionListener: MaxAdapter.OnCompletionListener?
    ) {
        LogUtil.d("adfurikun", "AdfurikunMaxReward: initialize")
        // The result of initLocal is not checked before success is reported.
        AdfurikunSdk.initLocal(activity)
        // Success is reported at once, without waiting for any SDK callback.
        onCompletionListener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null)
    }

    override fun getAdapterVersion(): String {
        //Adapter version
        return "1.0.0"
    }

    override fun getSdkVersion(): String {
        //SDK version acquisition
        return AdfurikunSdk.getVersion()
    }

    override fun onDestroy() {
        // Detaching the listener first stops late Adfurikun callbacks from reaching the released
        // MAX listener.
        movieReward?.removeAdfurikunMovieRewardListener()
        movieReward = null
        rewardListener = null
    }

    override fun loadRewardedAd(
        maxAdapterResponseParameters: MaxAdapterResponseParameters?,
        activity: Activity?,
        listener: MaxRewardedAdapterListener?
    ) {
        adPlacementId = maxAdapterResponseParameters?.thirdPartyAdPlacementId
        // Only the first listener is kept, so events from the shared adfurikunListener go to it
        // even when a later call passes a different one.
        if (rewardListener == null) {
            rewardListener = listener
        }
        val placementId = adPlacementId
        if (placementId.isNullOrBlank()) {
            LogUtil.d("adfurikun", "AdfurikunMaxReward: loadRewardedAd appId is invalid")
            // This failure goes to the listener of this call, not the stored one.
            listener?.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST)
            return
        }
        LogUtil.d("adfurikun", "AdfurikunMaxReward: loadRewardedAd appId=$placementId")
        // The ad object is built once; later calls reuse it and call load again, whatever
        // placement id they carry.
        if (movieReward == null) {
            movieReward = AdfurikunMovieReward(placementId, activity, true).apply {
                this.setAdfurikunMovieRewardListener(adfurikunListener)
            }
        }

        movieReward?.load()
    }

    override fun showRewardedAd(
        maxAdapterResponseParameters: MaxAdapterResponseParameters?,
        activity: Activity?,
        listener: MaxRewardedAdapterListener?
    ) {
        LogUtil.d("adfurikun", "AdfurikunMaxReward: showRewardedAd")
        if (rewardListener == null) {
            rewardListener = listener
        }
        // Extras are passed only when localExtraParameters has at least one entry; an empty map is
        // treated like a missing map and plays with no arguments.
        movieReward?.let { movieObject ->
            if (movieObject.isPrepared()) {
                //Pass localExtraParameters to play when any are given.
                maxAdapterResponseParameters?.localExtraParameters
                    ?.takeIf { it.size > 0 }
                    ?.let {
                        movieObject.play(it)
                    } ?: movieObject.play()
            } else {
                // An unprepared ad is reported as a display failure with AD_NOT_READY.
                listener?.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY)
            }
        }
    }
}
