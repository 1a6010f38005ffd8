/*
 * Runs a Fyber full-screen ad through the worker lifecycle. initWorker checks app_id and
 * placement_id, initializes InneractiveAdManager and keeps the placement. preload builds a new
 * spot with a full-screen unit controller and a video content controller, then requests an ad.
 * play attaches event, reward and video listeners to the selected controller and shows it on the
 * current activity. The listeners are created when null and reused until releaseResources clears
 * them together with the spot and controllers, which happens on dismiss and on destroy. Completion
 * is reported from onCompleted for video ads and from onAdDismissed for other ads.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController
import com.fyber.inneractive.sdk.external.InneractiveUnitController
import com.fyber.inneractive.sdk.external.VideoContentListener
import unnamed.FyberMarketplaceListener
import unnamed.FyberRewardedListener

open class AdNetworkWorker_Fyber(private val adNetworkKey: String) : AdNetworkWorker() {

    override fun getAdNetworkKey(): String = adNetworkKey

    /** @suppress */
    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.FYBER)
    }

    /** @suppress */

    private var spot: InneractiveAdSpot? = null
    /**
     * Empty until initWorker succeeds; every preload builds its InneractiveAdRequest from this
     * value.
     */
    private var placementId = ""

    /**
     * Kept as a field so that play can attach the VideoContentListener to the same content
     * controller that preload added to the spot.
     */
    private var videoContentController: InneractiveFullscreenVideoContentController? = null

    /**
     * These four listeners are created lazily and kept across loads; releaseResources sets them to
     * null, so the next preload or play creates new ones.
     */
    private var requestListener: InneractiveAdSpot.RequestListener? = null
    private var eventsListener: InneractiveFullscreenAdEventsListener? = null
    private var videoContentListener: VideoContentListener? = null
    private var rewardedListener: InneractiveFullScreenAdRewardedListener? = null

    companion object {
        fun updateMuteState() {
            // Only ENABLE and DISABLE change the SDK mute flag; any other soundStatus leaves the
            // SDK's current setting as it is. play calls this just before show.
            if (AdfurikunMovieOptions.soundStatus == AdfurikunSdk.Sound.ENABLE) {
                InneractiveAdManager.setMuteVideo(false)
            } else if (AdfurikunMovieOptions.soundStatus == AdfurikunSdk.Sound.DISABLE) {
                InneractiveAdManager.setMuteVideo(true)
            }
        }
    }

    override fun getAdNetworkName(): String {
        return "Fyber"
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun isPrepared(): Boolean {
        // Readiness depends only on the spot. It is false before the first preload and after
        // releaseResources has nulled the spot.
        val can = spot?.isReady ?: false
        LogUtil.d("adfurikun", logPrefix() + ": try isPrepared: %s".format(can))
        return can
    }

    override fun initWorker() {
        LogUtil.d("adfurikun", logPrefix() + ": fyber init")
        val context  = AdfurikunSdk.appContext ?: return

        val appId = mOptions?.getString("app_id")
        val spotId = mOptions?.getString("placement_id")
        // Both ids must be non-blank. A missing one fails init before any state is saved.
        if (appId.isNullOrBlank() || spotId.isNullOrBlank()) {
            val msg = logPrefix() + ": init is failed. app_id or spot_id is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }

        FileUtil.saveAdnwState(
            mAppId,
            adNetworkKey,
            FileUtil.AdnwState.INITIALIZING
        )

        // After the blank check above, spotId is smart-cast to a non-null String.
        placementId = spotId

        AdNetworkSetting.setFyber()

        // The marketplace listener instance is created here and not kept by this worker.
        InneractiveAdManager.initialize(context, appId, FyberMarketplaceListener())
        mSdkVersion = InneractiveAdManager.getVersion()
        LogUtil.d("adfurikun", logPrefix() + ": >>>>>> sdk_version:" + mSdkVersion)

        FileUtil.saveAdnwState(
            mAppId,
            adNetworkKey,
            FileUtil.AdnwState.NOTHING
        )
    }

    final override fun preload() {
        // The previous controller and spot are destroyed on every preload, even if they hold a
        // loaded ad, so each request starts from a new spot.
        videoContentController?.destroy()
        spot?.destroy()
        spot = InneractiveAdSpotManager.get().createSpot()
        val controller = InneractiveFullscreenUnitController()

        videoContentController = InneractiveFullscreenVideoContentController()

        // The video content controller is added to the unit controller before that unit controller
        // is attached to the spot below.
        controller.let {
            it.addContentController(videoContentController)
        }

        // super.preload() runs only when createSpot returned a spot, together with the request it
        // precedes.
        spot?.let { adSpot ->
            super.preload()
            adSpot.addUnitController(controller)

            val request = InneractiveAdRequest(placementId)
            // The request listener is created once and reused for later requests until
            // releaseResources clears it.
            if (requestListener == null) {
                requestListener = object : InneractiveAdSpot.RequestListener {
                    override fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": RequestListener.onInneractiveSuccessfulAdRequest adSpotId: %s".format(adSpot?.requestedSpotId))
                        notifyPrepareSuccess()
                    }

                    override fun onInneractiveFailedAdRequest(adSpot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?) {
                        LogUtil.d("adfurikun", logPrefix() + ": RequestListener.onInneractiveFailedAdRequest adSpotId: %s, errorCode: %s".format(adSpot?.requestedSpotId, errorCode?.name))
                        // A failure is sent with code 0 and the error code's name as the message;
                        // if the error code is null, the message is null too.
                        sendLoadFail(adNetworkKey, 0, errorCode?.name, true)
                        notifyLoadFail(AdNetworkError(adNetworkKey = adNetworkKey, errorMessage = errorCode?.name))
                    }
                }
            }
            adSpot.setRequestListener(requestListener)

            adSpot.requestAd(request)
        }
    }

    override fun play() {
        super.play()
        // With no current activity, play returns after super.play() without showing anything, and
        // mIsPlaying stays as it was.
        val activity = AdfurikunSdk.currentActivity ?: return

        (spot?.selectedUnitController as? InneractiveFullscreenUnitController)?.let {
            if (eventsListener == null) {
                eventsListener = object : InneractiveFullscreenAdEventsListener {
                    override fun onAdClicked(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdClicked adSpotId: %s".format(adSpot?.requestedSpotId))
                    }

                    override fun onAdImpression(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdImpression adSpotId: %s".format(adSpot?.requestedSpotId))
                        // OnShownを通知
                        notifyStartPlaying()
                    }

                    override fun onAdWillCloseInternalBrowser(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdWillCloseInternalBrowser adSpotId: %s".format(adSpot?.requestedSpotId))
                    }

                    override fun onAdWillOpenExternalApp(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdWillOpenExternalApp adSpotId: %s".format(adSpot?.requestedSpotId))
                    }

                    override fun onAdDismissed(adSpot: InneractiveAdSpot?) {
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdDismissed adSpotId: %s".format(adSpot?.requestedSpotId))
                        // When adSpot or adContent is null, the comparison yields null rather than
                        // false, so completion is not reported in that case either.
                        if (adSpot?.adContent?.isVideoAd() == false) {
                            // 動画の場合はVideoContentListener.onCompletedでfinish通知をしているので動画以外の場合だけfinish通知
                            notifyPlayComplete()
                        }
                        notifyAdClose()
                        finishPlaying()
                        // This destroys the spot, so isPrepared stays false until the next preload
                        // builds a new one.
                        releaseResources()
                    }

                    override fun onAdEnteredErrorState(adSpot: InneractiveAdSpot?, error: InneractiveUnitController.AdDisplayError?) {
                        // A display error is only logged; no failure or close is reported from
                        // here.
                        LogUtil.d("adfurikun", logPrefix() + ": InneractiveFullscreenAdEventsListener.onAdEnteredErrorState adSpotId: %s, message: %s".format(adSpot?.requestedSpotId, error?.message))
                    }
                }
            }

            it.setEventsListener(eventsListener)

            // 12: リワード広告
            if (!isInterstitial()) {
                // The rewarded listener is attached only for reward ads; interstitials never get
                // one.
                if (rewardedListener == null) {
                    rewardedListener = FyberRewardedListener()
                }
                it.setRewardedListener(rewardedListener)
            }

            videoContentController?.let { contentController ->
                if (videoContentListener == null) {
                    videoContentListener = object : VideoContentListener {
                        override fun onPlayerError() {
                            LogUtil.d("adfurikun", logPrefix() + ": VideoContentListener.onPlayerError")
                            // A player error is reported as a failed play with code 0 and
                            // INTERNAL_ERROR.
                            notifyFailedPlaying(0, errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                        }

                        // Progress updates are ignored.
                        override fun onProgress(totalDurationInMsec: Int, positionInMsec: Int) {
                        }

                        override fun onCompleted() {
                            LogUtil.d("adfurikun", logPrefix() + ": VideoContentListener.onCompleted")
                            notifyPlayComplete()
                        }
                    }
                }
                contentController.setEventsListener(videoContentListener)
            }

            // The mute state is applied just before show. mIsPlaying is set only after
            // show(activity) returns.
            updateMuteState()
            it.show(activity)
            mIsPlaying = true

        }
    }

    /**
     * Destroys both SDK objects and drops all listeners, so the next preload and play rebuild them
     * from scratch. It runs on dismissal and from destroy.
     */
    fun releaseResources() {
        videoContentController?.destroy()
        videoContentController = null
        spot?.destroy()
        spot = null

        requestListener = null
        eventsListener = null
        videoContentListener = null
        rewardedListener = null
    }

    override fun destroy() {
        super.destroy()
        // super.destroy() runs first, then the Fyber objects and listeners are released.
        releaseResources()
    }
}
