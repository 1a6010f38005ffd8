/*
 * Adapts the SDK imported here to the AdNetworkWorker base. initWorker reads a spot id from the
 * options, and preload then loads either an interstitial or a rewarded ad, depending on
 * isInterstitial(). The load callback keeps the loaded ad object until play shows it and clears
 * the field, and isPrepared reports whether such an object is waiting. SDK load and show callbacks
 * are passed on to the base class's notify methods. Each listener object is built once and kept in
 * a field, so later loads and shows reuse the same instance until destroy clears it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import jp.obvanex.sdk.android.v2.Version
import jp.obvanex.sdk.android.v2.interstitial.IInterstitialLoadCallback
import jp.obvanex.sdk.android.v2.interstitial.IInterstitialShowCallback
import jp.obvanex.sdk.android.v2.interstitial.Interstitial
import jp.obvanex.sdk.android.v2.request.MaioRequest
import jp.obvanex.sdk.android.v2.rewarded.IRewardedLoadCallback
import jp.obvanex.sdk.android.v2.rewarded.IRewardedShowCallback
import jp.obvanex.sdk.android.v2.rewarded.Rewarded
import jp.obvanex.sdk.android.v2.rewarddata.RewardData

/**
 * adNetworkKey is returned by getAdNetworkKey and is also used as the key for saved state and
 * load-failure reports.
 */
class AdNetworkWorker_Maio(private val adNetworkKey: String) : AdNetworkWorker() {

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.MAIO)
    }

    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun getAdNetworkName(): String {
        return "Maio"
    }

    /**
     * Returning true goes with passing mIsTestMode into every MaioRequest that preload builds.
     */
    override fun isProvideTestMode(): Boolean {
        return true
    }

    /**
     * Set only in initWorker. While it is null or blank, preload does nothing.
     */
    private var spotId: String? = null
    /**
     * Holds the rewarded ad between its load callback and the next play. It is the only thing
     * isPrepared checks in rewarded mode.
     */
    private var rewarded: Rewarded? = null
    /**
     * Cached so that repeated preload calls pass the same callback object instead of building a
     * new one each time.
     */
    private var rewardLoadListener: IRewardedLoadCallback? = null
    private var rewardPlayListener: IRewardedShowCallback? = null
    private var interstitial: Interstitial? = null
    private var interstitialLoadListener: IInterstitialLoadCallback? = null
    private var interstitialPlayListener: IInterstitialShowCallback? = null

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: maio init")
        // If mOptions is null or has no spot_id, spotId stays null and init fails below.
        spotId = mOptions?.getString("spot_id")

        if (spotId.isNullOrBlank()) {
            val message = "${logPrefix()}: init is failed. media_id is empty"
            LogUtil.d("adfurikun", message)
            notifyInitFailed(message)
            return
        }

        // No separate SDK start call is made. The saved state goes INITIALIZING and then NOTHING
        // around the version read, and mIsSdkInitialized becomes true only once a spot id is
        // present.
        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        mSdkVersion = Version.getInstance().toString()
        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")

        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
        mIsSdkInitialized = true
    }

    override fun preload() {
        // Returns without any load-fail notification, so callers see no callback when the spot id
        // or the app context is missing.
        if (spotId.isNullOrBlank()) {
            return
        }

        val context = AdfurikunSdk.appContext ?: return

        // The base preload runs only after both early-return checks have passed.
        super.preload()

        // The elvis fallback exists only to satisfy the non-null parameter type, because the blank
        // check above has already passed.
        val request = MaioRequest(spotId ?: "", mIsTestMode)

        if (isInterstitial()) {
            val listener = interstitialLoadListener ?: object : IInterstitialLoadCallback {
                override fun loaded(interstitial: Interstitial) {
                    LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialLoadCallback.loaded spotId:$spotId")
                    // The qualified this is needed because the callback parameter shadows the
                    // field of the same name.
                    this@AdNetworkWorker_Maio.interstitial = interstitial
                    notifyPrepareSuccess()
                }

                override fun failed(interstitial: Interstitial, errorCode: Int) {
                    LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialLoadCallback.failed spotId:$spotId, errorCode: $errorCode")
                    // A failure is reported through two paths: sendLoadFail and notifyLoadFail
                    // with an AdNetworkError carrying the SDK error code.
                    sendLoadFail(adNetworkKey, errorCode, null, true)
                    notifyLoadFail(AdNetworkError(adNetworkKey, errorCode))
                }
            }.also { interstitialLoadListener = it }
            Interstitial.loadAd(request, context, listener)
        } else {
            val listener = rewardLoadListener ?: object : IRewardedLoadCallback {
                override fun loaded(rewarded: Rewarded) {
                    LogUtil.d("adfurikun", "${logPrefix()}: IRewardedLoadCallback.loaded spotId:$spotId")
                    this@AdNetworkWorker_Maio.rewarded = rewarded
                    notifyPrepareSuccess()
                }

                override fun failed(rewarded: Rewarded, errorCode: Int) {
                    LogUtil.d("adfurikun", "${logPrefix()}: IRewardedLoadCallback.failed spotId:$spotId, errorCode: $errorCode")
                    sendLoadFail(adNetworkKey, errorCode, null, true)
                    notifyLoadFail(AdNetworkError(adNetworkKey, errorCode))
                }
            }.also { rewardLoadListener = it }
            Rewarded.loadAd(request, context, listener)
        }
    }

    override fun play() {
        super.play()

        // Without an app context, play returns after super.play, leaving the loaded ad in place
        // and mIsPlaying unchanged.
        val context = AdfurikunSdk.appContext ?: return

        if (isInterstitial()) {
            interstitial?.let {
                val listener = interstitialPlayListener ?: object : IInterstitialShowCallback {
                    override fun opened(interstitial: Interstitial) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialShowCallback.opened spotId:$spotId")
                        notifyStartPlaying()
                    }

                    override fun closed(interstitial: Interstitial) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialShowCallback.closed spotId:$spotId")
                        // The interstitial path has no reward callback, so closing reports
                        // completion and close together.
                        notifyPlayComplete()
                        notifyAdClose()
                        finishPlaying()
                    }

                    override fun clicked(interstitial: Interstitial) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialShowCallback.clicked spotId:$spotId")
                    }

                    override fun failed(interstitial: Interstitial, errorCode: Int) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IInterstitialShowCallback.failed spotId:$spotId, errorCode: $errorCode")
                        notifyFailedPlaying(errorCode, errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                    }
                }.also { interstitialPlayListener = it }
                it.show(context, listener)
            }
            // Clearing the field right after show means the same object cannot be shown twice, and
            // isPrepared stays false until the next successful load.
            interstitial = null
        } else {
            rewarded?.let {
                val listener = rewardPlayListener ?: object : IRewardedShowCallback {
                    override fun opened(rewarded: Rewarded) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IRewardedShowCallback.opened spotId:$spotId")
                        notifyStartPlaying()
                    }

                    override fun closed(rewarded: Rewarded) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IRewardedShowCallback.closed spotId:$spotId")
                        // Closing reports only the close. Completion for rewarded ads comes from
                        // the rewarded callback, so a viewer who closes before the reward is
                        // granted produces no notifyPlayComplete.
                        notifyAdClose()
                        finishPlaying()
                    }

                    override fun clicked(rewarded: Rewarded) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IRewardedShowCallback.clicked spotId:$spotId")
                    }

                    override fun failed(rewarded: Rewarded, errorCode: Int) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IRewardedShowCallback.failed spotId:$spotId, errorCode: $errorCode")
                        notifyFailedPlaying(errorCode, errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                    }

                    override fun rewarded(rewarded: Rewarded, rewardData: RewardData) {
                        LogUtil.d("adfurikun", "${logPrefix()}: IRewardedShowCallback.rewarded spotId:$spotId")
                        notifyPlayComplete()
                    }
                }.also { rewardPlayListener = it }
                it.show(context, listener)
            }
            rewarded = null
        }

        mIsPlaying = true
    }

    override fun isPrepared(): Boolean {
        // Playing takes priority. For example, right after play, mIsPlaying is true and the ad
        // field is null, so the result is false.
        val result = if (mIsPlaying) false else {
            if (isInterstitial()) { interstitial != null } else { rewarded != null }
        }
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $result")
        return result
    }

    override fun destroy() {
        // Drops every ad and listener reference, so a later preload builds fresh callbacks.
        super.destroy()

        rewarded = null
        rewardLoadListener = null
        rewardPlayListener = null
        interstitial = null
        interstitialLoadListener = null
        interstitialPlayListener = null
    }
}
