/*
 * Connects the Fyber Marketplace (Inneractive) SDK to the shared BannerWorker flow for banner and
 * rectangle slots. initWorker reads app_id and placement_id from options, initializes the SDK and
 * creates one ad spot that carries an InneractiveAdViewUnitController. requestAd reuses that spot
 * and a single request listener; on success it binds the controller into a new FrameLayout, which
 * nativeAdView then exposes. play only starts the viewable checker once that view exists. The call
 * order is initWorker, then requestAd, then play; destroy releases the spot and clears every
 * reference, so later requests do nothing until initWorker runs again.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveUnitController

import unnamed.FyberMarketplaceListener

/**
 * Marketplace SDK用のBannerWorker
 *
 * @property adNetworkKey
 * @property placementId
 */
class BannerWorker_Fyber(override val adNetworkKey: String): BannerWorker() {

    override val adNetworkName = "Fyber"
    /**
     * Returns adView, which is null until a successful request has bound a view, and null again
     * after destroy.
     */
    override val nativeAdView: View?
        get() = adView

    override fun isProvideTestMode() = false

    /**
     * Created once in initWorker and reused for every request. While it is null, isPrepared
     * returns false and requestAd does nothing.
     */
    private var spot : InneractiveAdSpot? = null
    /**
     * Built on the first request and kept, so every later request registers this same object on
     * the spot.
     */
    private var requestListener : InneractiveAdSpot.RequestListener? = null
    private var adView : FrameLayout?= null
    /**
     * Empty until initWorker passes its parameter check; each InneractiveAdRequest is built from
     * it.
     */
    private var placementId: String = ""

    override fun isCheckParams(options: Bundle?): Boolean =
        AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.FYBER)

    override fun isPrepared(): Boolean {
        // Readiness comes from the spot itself, and a null spot counts as not ready.
        val ret = spot?.isReady ?: false
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $ret")
        return ret
    }

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: fyber init")
        // If getAppContext returns null, the whole block is skipped: no failure is notified and
        // mIsSdkInitialized stays false.
        AdfurikunSdk.getAppContext()?.let { context ->
            val appId = options?.getString("app_id")
            val placementId = options?.getString("placement_id")

            // A missing or blank value for either key reports an init failure and stops before any
            // SDK call or saved state change.
            if(appId.isNullOrBlank() || placementId.isNullOrBlank()) {
                val msg = "${logPrefix()}: init is failed. app_id or placement_id is empty"
                LogUtil.d("adfurikun", msg)
                notifyInitFailed(msg)
                return@let
            }

            // The saved state is INITIALIZING during the SDK calls below and returns to NOTHING at
            // the end of this same synchronous block.
            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)
            // The local placementId shadows the field and is smart-cast to a non-null String by
            // the blank check above.
            this.placementId = placementId

            AdNetworkSetting.setFyber()
            InneractiveAdManager.initialize(context, appId, FyberMarketplaceListener())
            // The spot gets exactly one InneractiveAdViewUnitController; the success callback
            // later casts selectedUnitController back to this type.
            spot = InneractiveAdSpotManager.get().createSpot().apply {
                val controller = InneractiveAdViewUnitController()
                this.addUnitController(controller)
            }
            mSdkVersion = InneractiveAdManager.getVersion()
            LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")

            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
            // The flag is set as soon as initialize returns; nothing waits for a callback on the
            // FyberMarketplaceListener.
            mIsSdkInitialized = true
        }
    }

    override fun requestAd() {
        // requestAd does nothing while the spot is null, that is, before a successful initWorker
        // and after destroy.
        spot?.let { spot ->
            super.requestAd()

            // A fresh request object is built on every call, always with the placement id stored
            // by initWorker.
            val request = InneractiveAdRequest(placementId)

            if (requestListener == null) {
                requestListener = object : InneractiveAdSpot.RequestListener {
                    override fun onInneractiveFailedAdRequest(adSpot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) {
                        LogUtil.d("adfurikun", "${logPrefix()}: RequestListener.onInneractiveFailedAdRequest adSpotId: ${adSpot?.requestedSpotId}, errorCode: ${errorCode?.name}")
                        // The failure is reported with code 0 and the error code's name, which is
                        // null when errorCode is null.
                        sendLoadFail(adNetworkKey, 0, errorCode?.name)
                        notifyLoadFail(AdNetworkError(adNetworkKey, message = errorCode?.name))
                    }

                    override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", "${logPrefix()}: RequestListener.onInneractiveSuccessfulAdRequest adSpotId: ${adSpot?.requestedSpotId}")

                        // isBanner chooses the info type; both types carry the spot id the SDK
                        // reports back.
                        val nativeAdInfo: AdfurikunNativeAdInfo = if(isBanner()){
                            AdfurikunBannerAdInfo(this@BannerWorker_Fyber, adNetworkKey, adSpot?.requestedSpotId)
                        } else {
                            AdfurikunRectangleAdInfo(this@BannerWorker_Fyber, adNetworkKey, adSpot?.requestedSpotId)
                        }

                        nativeAdInfo.setMediaTypeStatus("Image")

                        // Load success is announced after the view is bound. With no current
                        // activity, or a controller of another type, adView stays null and play
                        // reports a failure.
                        AdfurikunSdk.getCurrentActivity()?.let { activity ->
                            val controller = this@BannerWorker_Fyber.spot?.selectedUnitController as? InneractiveAdViewUnitController
                            // The events listener is attached before bindView, and each successful
                            // load creates a new FrameLayout that replaces the previous adView.
                            controller?.let { adUnitController ->
                                val listener = createEventsListener()
                                adUnitController.eventsListener = listener
                                adView = FrameLayout(activity)
                                adUnitController.bindView(adView)
                            }

                        }

                        // This is reached whether or not a view was bound in the block above.
                        notifyLoadSuccess(nativeAdInfo)
                    }
                }
            }
            // The listener is set before requestAd so this request's result reaches it.
            spot.setRequestListener(requestListener)
            spot.requestAd(request)
        }
    }

    override fun play() {
        // The field is copied to a local value so one read decides the branch.
        val view = adView
        if (view == null) {
            // 動画が再生中
            notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING))
        } else {
            // The mIsPlaying guard makes repeated play calls start the viewable checker only once.
            if(!mIsPlaying) {
                mIsPlaying = true
                super.createViewableChecker()
            }
        }
    }

    /**
     * Only clicks are forwarded to the worker; every other event, impressions included, is only
     * logged here.
     */
    private fun createEventsListener() : InneractiveAdViewEventsListener {
        return object : InneractiveAdViewEventsListener {
            override fun onAdClicked(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdClicked adSpotId: ${adSpot?.requestedSpotId}")
                this@BannerWorker_Fyber.notifyClick()
            }

            override fun onAdCollapsed(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdCollapsed adSpotId: ${adSpot?.requestedSpotId}")
            }

            override fun onAdEnteredErrorState(adSpot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdEnteredErrorState adSpotId: ${adSpot?.requestedSpotId}, message: ${error?.message}")
            }

            override fun onAdExpanded(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdExpanded adSpotId: ${adSpot?.requestedSpotId}")
            }

            override fun onAdImpression(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdImpression adSpotId: ${adSpot?.requestedSpotId}")
            }

            override fun onAdResized(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdResized adSpotId: ${adSpot?.requestedSpotId}")
            }

            override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdWillCloseInternalBrowser adSpotId: ${adSpot?.requestedSpotId}")
            }

            override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {
                LogUtil.d("adfurikun", "${logPrefix()}: InneractiveAdViewEventsListener.onAdWillOpenExternalApp adSpotId: ${adSpot?.requestedSpotId}")
            }
        }
    }

    override fun destroy() {
        // The base cleanup runs first, then the SDK spot is destroyed. All references are then
        // cleared, so nativeAdView returns null and requestAd does nothing.
        super.destroy()
        spot?.destroy()
        spot = null
        adView = null
        requestListener = null
    }
}
