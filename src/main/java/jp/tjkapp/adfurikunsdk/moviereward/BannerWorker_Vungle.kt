/*
 * Adapts Vungle banner and medium-rectangle ads to the banner worker flow. initWorker reads
 * application_id and placement_reference_id from options and records an INITIALIZING state. It
 * then starts the Vungle SDK unless the SDK is already up. Either init callback resets the state
 * to NOTHING, but only success sets mIsSdkInitialized. loadAd builds a fresh VungleBannerView
 * whose listener sets isLoaded, reports load success or failure and forwards clicks. isPrepared
 * and getNativeAdView expose that view, destroy tears it down, and loadAd does nothing until
 * initWorker has stored a placement.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View

import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleBannerView
import com.vungle.ads.VungleError

open class BannerWorker_Vungle(override val adNetworkKey: String) : BannerWorker() {
    /**
     * Current banner, replaced on every loadAd and cleared by destroy; keeping it lets the old
     * view be finished before a new one is created.
     */
    private var bannerView: VungleBannerView? = null
    private var placementId: String? = null
    /**
     * True only after onAdLoaded for the current bannerView; loadAd resets it, so a previous
     * view's load never counts as ready.
     */
    private var isLoaded = false

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        // Without an application context nothing is logged as a failure and onInitFailed is not
        // called; the worker simply stays uninitialized.
        val context = AdfurikunSdk.appContext ?: return
        val applicationId = options?.getString("application_id")

        if (applicationId == null) {
            val message = "${logPrefix()}: init is failed. application_id is empty"
            LogUtil.d("adfurikun", message)
            onInitFailed(message)
            return
        }

        placementId = options?.getString("placement_reference_id")

        if (placementId.isNullOrBlank()) {
            val message = "${logPrefix()}: init is failed. placement_id is empty"
            LogUtil.d("adfurikun", message)
            onInitFailed(message)
            return
        }

        FileUtil.saveAdnwState(appId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        AdNetworkSetting.setVungle()

        // If the SDK is already initialized, init is skipped, and the worker clears its state and
        // marks itself ready at once.
        if (!VungleAds.isInitialized()) {
            VungleAds.init(context, applicationId, object : InitializationListener {
                override fun onSuccess() {
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(
                        appId,
                        adNetworkKey,
                        FileUtil.AdnwState.NOTHING
                    )
                    LogUtil.d(
                        "adfurikun",
                        "${logPrefix()}: InitializationListener.onSuccess"
                    )
                }

                // A failed init still clears the INITIALIZING state but leaves mIsSdkInitialized
                // false, so isAdNetworkInitialized keeps returning false.
                override fun onError(error: VungleError) {
                    FileUtil.saveAdnwState(
                        appId,
                        adNetworkKey,
                        FileUtil.AdnwState.NOTHING
                    )
                    LogUtil.e(
                        "adfurikun",
                        "${logPrefix()}: InitializationListener.onError, reason: ${error.localizedMessage}"
                    )
                }

            })

            // Read right after init is started, before onSuccess has necessarily run; mSdkVersion
            // is not set here when the SDK was already initialized.
            mSdkVersion = VungleAds.getSdkVersion()
            LogUtil.d(
                "adfurikun",
                "${logPrefix()}: >>>>>> sdk_version:${mSdkVersion}"
            )
        }else {
            FileUtil.saveAdnwState(
                appId,
                adNetworkKey,
                FileUtil.AdnwState.NOTHING
            )
            mIsSdkInitialized = true
        }
    }

    /**
     * Both must hold: the flag reflects this worker's own init path, while
     * VungleAds.isInitialized() reflects the SDK's state.
     */
    final override fun isAdNetworkInitialized() = mIsSdkInitialized && VungleAds.isInitialized()

    final override fun loadAd() {
        // Returns before super.loadAd when no placement was stored, so no loading state is
        // started.
        val placement = placementId ?: return

        super.loadAd()

        val context = AdfurikunSdk.appContext ?: return
        // The previous view is finished and its listener detached first, so its late callbacks
        // cannot change isLoaded or send notifications for the new load.
        bannerView?.finishAd()
        bannerView?.adListener = null
        isLoaded = false
        bannerView = VungleBannerView(
            context,
            placementId?:"",
            if (isRectangle()) VungleAdSize.MREC else VungleAdSize.BANNER
        ).apply {
            adListener = object : BannerAdListener {

                override fun onAdLoaded(baseAd: BaseAd) {
                    // Clears the loading flag and marks this view ready, which isPrepared then
                    // reports as true.
                    mIsLoading = false
                    isLoaded = true

                    val adfurikunBannerAdInfo = if (isRectangle()) {
                        AdfurikunRectangleAdInfo(this@BannerWorker_Vungle, adNetworkKey, placement)
                    } else {
                        AdfurikunBannerAdInfo(this@BannerWorker_Vungle, adNetworkKey, placement)
                    }
                    adfurikunBannerAdInfo.setMediaTypeStatus(
                        "Image"
                    )

                    notifyLoadSuccess(adfurikunBannerAdInfo)

                    // These locals shadow the placementId field and are used only for logging.
                    val placementId = "baseAd.placementId:${baseAd.placementId}"
                    val creativeId = "baseAd.creativeId:${baseAd.creativeId}"

                    LogUtil.d(
                        "adfurikun",
                        "${logPrefix()}: BaseAdListener.onAdLoaded $placementId, $creativeId"
                    )

                    mCreativeId = baseAd.creativeId
                }

                // Records the Vungle code and message, then reports a generic AdNetworkError;
                // isLoaded stays false, so isPrepared returns false.
                override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                    mIsLoading = false

                    LogUtil.e(
                        "adfurikun",
                        "${logPrefix()}: BaseAdListener.onAdFailedToLoad baseAd.placementId:${baseAd.placementId}"
                    )
                    LogUtil.e("adfurikun", adError.toString())

                    recordLoadError(adNetworkKey, adError.code, adError.localizedMessage)

                    notifyLoadFail(
                        AdNetworkError(
                            adNetworkKey
                        )
                    )
                }

                // Every play failure is reported as INTERNAL_ERROR, passing along the Vungle code
                // and message.
                override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                    val adfurikunError =
                        AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                    notifyMovieFailed(adfurikunError, adError.code, adError.errorMessage)
                }

                override fun onAdImpression(baseAd: BaseAd) {
                }

                override fun onAdClicked(baseAd: BaseAd) {
                    LogUtil.d(
                        "adfurikun",
                        "${logPrefix()}: BaseAdListener.onAdClicked"
                    )

                    notifyClick()
                }

                override fun onAdEnd(baseAd: BaseAd) {
                }

                override fun onAdLeftApplication(baseAd: BaseAd) {
                    LogUtil.d(
                        "adfurikun",
                        "${logPrefix()}: BaseAdListener.onAdLeftApplication"
                    )
                }

                override fun onAdStart(baseAd: BaseAd) {
                }
            }
            load()
        }
    }

    override fun play() {
        if (isPrepared()) {
            // isPlayStarted keeps the viewable checker from being created more than once when play
            // is called repeatedly.
            if (!isPlayStarted) {
                isPlayStarted = true
                createViewableChecker()
            }
        } else {
            notifyMovieFailed(
                AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING)
            )
        }
    }

    override fun destroy() {
        super.destroy()

        // Finishes the banner and detaches its listener so it cannot call back into the destroyed
        // worker.
        bannerView?.finishAd()
        bannerView?.adListener = null
        bannerView = null
    }

    override fun isProvideTestMode() = false

    /**
     * Needs both a view and a completed load for it; the result is logged on each call.
     */
    override fun isPrepared() = (bannerView != null && isLoaded).also {
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $it")
    }

    override fun isCheckParams(options: Bundle?) =
        AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.VUNGLE)

    override fun getAdNetworkName() = "Vungle"

    override fun getNativeAdView(): View? = bannerView
}
