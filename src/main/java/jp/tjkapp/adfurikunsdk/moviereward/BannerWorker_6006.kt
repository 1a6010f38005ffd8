/*
 * Wraps the Vungle SDK as a banner or MREC worker. initWorker reads application_id and
 * placement_reference_id, passes COPPA and consent settings, and starts Vungle only if it is not
 * yet initialized, recording the network state in a file around that init. preload resets the
 * retry count and calls tryLoadBanner, which waits in 3-second steps until the SDK is ready and no
 * load is running, then loads the banner for the stored placement. On load, the view from
 * Banners.getBanner is kept in banner, which isPrepared, play and getNativeAdView read, and
 * destroy tears it down.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.InitCallback
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException

open class BannerWorker_6006 : BannerWorker() {

    companion object {

        internal val AD_NETWORK_KEY = "6006"
    }

    override fun getAdNetworkKey(): String {
        return AD_NETWORK_KEY
    }

    override fun getAdNetworkName(): String {
        return "Vungle"
    }

    /**
     * Set in onAdLoad from Banners.getBanner; non-null means play can render it.
     */
    private var banner: VungleBanner? = null

    private var adConfig: AdConfig? = null

    /**
     * Stored by initWorker only when not blank; tryLoadBanner does nothing while it is null.
     */
    private var placementId: String? = null

    override fun initWorker() {

        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        // Without an activity, init returns silently and reports no failure.
        val context = mActivity ?: return
        val appID = mOptions?.getString("application_id")

        if (appID != null) {
            placementId = mOptions?.getString("placement_reference_id")

            // A missing or blank placement ends init before any Vungle call, so the SDK is not
            // initialized from this worker in that case.
            if (placementId.isNullOrBlank()) {
                val message = "${logPrefix()}: init is failed. placement_id is empty"
                LogUtil.debug("adfurikun", message)
                notifyInitFail(message)
                return
            }

            try {
                val age = AdfurikunMovieOptions.getCommonUserAge()
                // An age of 0 or less leaves COPPA unset; otherwise under 13 sets it. For example,
                // age 12 gives true and age 13 gives false.
                if (age > 0) {
                    Vungle.updateUserCoppaStatus(age < 13)
                }
                val consentFlg = AdfurikunMovieOptions.getHasUserConsent()
                // Null consent leaves Vungle's consent status unchanged; true maps to OPTED_IN and
                // false to OPTED_OUT.
                if (consentFlg != null) {
                    Vungle.updateConsentStatus(if (consentFlg) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT, "3.14.0")
                }
            } catch (error: NoSuchMethodError) {
            }
            if (!Vungle.isInitialized()) {
                // The state stays INITIALIZING until one of the three callbacks below sets it back
                // to NOTHING; an already initialized SDK skips both the init and this write.
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)
                Vungle.init(appID, context.applicationContext, object : InitCallback {
                    override fun onAutoCacheAdAvailable(placementReferenceID: String?) {
                        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                        LogUtil.debug("adfurikun", "${logPrefix()}: InitCallback.onAutoCacheAdAvailable")
                    }

                    override fun onError(exception: VungleException?) {
                        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                        LogUtil.debug_e("adfurikun", "${logPrefix()}: InitCallback.onError, reason: ${exception?.localizedMessage}")
                    }

                    override fun onSuccess() {
                        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                        LogUtil.debug("adfurikun", "${logPrefix()}: InitCallback.onSuccess")
                        adConfig = AdConfig()
                        adConfig?.let {
                            it.setBackButtonImmediatelyEnabled(false)
                            it.setImmersiveMode(true)
                        }
                    }
                })
            }
        } else {
            val message = "${logPrefix()}: init is failed. application_id is empty"
            LogUtil.debug("adfurikun", message)
            notifyInitFail(message)
        }
    }

    override fun isPrepared(): Boolean {
        val isPrepared = banner != null
        LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")
        return isPrepared
    }

    override fun play() {
        banner?.let {
            // Only the first play after a load renders and starts the viewable checker; later
            // calls while mIsPlaying is set do nothing.
            if (!mIsPlaying) {
                mIsPlaying = true
                it.renderAd()
                createViewableChecker()
            }
        } ?: notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE))
    }

    override fun preload() {
        // Resetting the count gives each preload a full retry window in tryLoadBanner.
        mRetryCount = 0
        tryLoadBanner()
    }

    fun tryLoadBanner() {

        // Retries when the SDK is not ready or a load is running. Each scheduled retry clears
        // mIsLoading before calling itself, so a running load delays a new one by only one
        // 3-second wait.
        if (!Vungle.isInitialized() || mIsLoading) {
            // 3秒ごとに再試行し、タイムアウト秒数を超えたら諦める
            if (retryCount() * 3000.toLong() >= retryTimeoutSeconds() * 1000.toLong()) {
                LogUtil.detail("adfurikun", "${logPrefix()}: Retry Time Out")
                return
            }
            updateRetryCount(retryCount() + 1)

            AdfurikunSdk.runOnMainThread(Runnable {
                mIsLoading = false
                tryLoadBanner()
            }, 3000)
            LogUtil.detail("adfurikun", "${logPrefix()}: !isInitialized() Retry")
            return
        }

        // A null placement, left by a failed init, skips the load without any notification.
        placementId?.let { placementReferenceId ->
            super.preload()

            mIsLoading = true
            val adSize = if (isRectangle()) AdConfig.AdSize.VUNGLE_MREC else AdConfig.AdSize.BANNER
            val bannerAdConfig = BannerAdConfig(adSize)

            Banners.loadBanner(placementReferenceId, bannerAdConfig, object : LoadAdCallback {
                override fun onAdLoad(placementRefId: String?) {
                    mIsLoading = false
                    // The banner is fetched with the same placement and config that were loaded;
                    // its play callbacks only forward clicks and log.
                    banner = Banners.getBanner(placementReferenceId, bannerAdConfig, object : PlayAdCallback {
                        override fun onAdEnd(placementRefId: String?) {

                        }

                        override fun onAdEnd(placementRefId: String?, completed: Boolean, isCTAClicked: Boolean) {
                        }

                        override fun onAdClick(placementRefId: String?) {
                            LogUtil.debug("adfurikun", "${logPrefix()}: PlayAdCallback.onAdClick")
                            notifyClick()
                        }

                        override fun onAdLeftApplication(placementRefId: String?) {
                            LogUtil.debug("adfurikun", "${logPrefix()}: PlayAdCallback.onAdLeftApplication")
                        }

                        override fun onAdRewarded(placementRefId: String?) {
                        }

                        override fun onAdStart(placementRefId: String?) {
                        }

                        override fun onAdViewed(placementRefId: String?) {
                        }

                        override fun onError(placementRefId: String?, throwable: VungleException?) {

                        }

                        fun creativeId(creativeId: String?) {
                            LogUtil.debug("adfurikun", "${logPrefix()}: PlayAdCallback.creativeId, creativeId:$creativeId")
                        }
                    })

                    val worker = this@BannerWorker_6006
                    val info: AdfurikunNativeAdInfo
                    if (worker.isRectangle()) {
                        info = AdfurikunRectangleAdInfo(worker, worker.adNetworkKey, placementReferenceId)
                    } else {
                        info = AdfurikunBannerAdInfo(worker, worker.adNetworkKey, placementReferenceId)
                    }
                    // Each Vungle banner is reported with media type Image.
                    info.mediaTypeStatus = AdNetworkWorkerCommon.MediaType.Image.name
                    worker.notifyLoadSuccess(info)

                    LogUtil.debug("adfurikun", "${logPrefix()}: LoadAdCallback.onAdLoad placementReferenceId:$placementRefId")
                }

                override fun onError(placementRefId: String?, throwable: VungleException?) {
                    // Clearing the loading flag lets the next preload or retry start a new load.
                    mIsLoading = false
                    LogUtil.debug_e("adfurikun", "${logPrefix()}: LoadAdCallback.onError placementReferenceId:$placementRefId")
                    LogUtil.debug_e("adfurikun", "$throwable")

                    // A null exception is reported with code 0 and a null message.
                    sendLoadError(adNetworkKey, throwable?.exceptionCode ?: 0, throwable?.localizedMessage)
                }
            })
        }
    }

    override fun destroy() {
        super.destroy()

        // After super.destroy, the Vungle ad is destroyed and the reference cleared, so isPrepared
        // returns false.
        banner?.let {
            it.destroyAd()
        }
        banner = null
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        try {
            options?.let {
                val applicationId = it.getString("application_id")
                val placementRefId = it.getString("placement_reference_id")
                // Both application_id and placement_reference_id must pass; null options or any
                // exception give false.
                return isAdNetworkParamsValid(applicationId) && isAdNetworkParamsValid(placementRefId)
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * テストモードの利用可否
     * @return true：可能/false：不可
     */
    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun getNativeAdView(): View? {
        return banner;
    }
}
