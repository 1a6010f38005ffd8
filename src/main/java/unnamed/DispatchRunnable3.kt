/*
 * Runs one of many deferred calls chosen by taskId, with two untyped arguments that each branch
 * casts to the types it needs. Most branches only forward both arguments to a static method of
 * another class. The ad branches read and update fields on the ad object they receive, for example
 * handing a pending info object to a worker once and then clearing it. Any taskId without its own
 * branch, including values above 28 or below 0, falls to the final else. A wrong argument type
 * makes the cast throw when run() executes, not when the task is built.
 */
package unnamed

import android.app.Activity

import androidx.core.util.Consumer

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import com.google.firebase.internal.InternalTokenResult
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.ironsource.A9
import com.ironsource.Ae
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.re
import com.unity3d.ironsourceads.interstitial.InterstitialAd
import com.vungle.ads.internal.platform.AndroidPlatform

import java.util.ArrayList
import java.util.HashSet

import jp.tjkapp.adfurikunsdk.moviereward.AdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAppOpenAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarousel
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.AppOpenAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil

/**
 * The meaning and order of firstArg and secondArg depend entirely on taskId. In ids 8 and 21 the
 * object acted on is secondArg, not firstArg.
 */
class DispatchRunnable3(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    /**
     * Builds an id 21 task with the error as firstArg and the target as secondArg, matching the
     * casts in branch 21. That branch then passes the target first to Ae.j.
     */
    constructor(target: re, error: IronSourceError) : this(21, error, target)

    override fun run() {
        when (taskId) {
            // Ids 0 to 5 and 22 to 28 do nothing beyond casting both arguments and passing them
            // on, sometimes in reverse order, as in id 4.
            0 -> A9.c(firstArg as IronSourceError, secondArg as A9)
            1 -> A9.b(firstArg as InterstitialAd, secondArg as A9)
            2 -> AbtIntegrationHelper.a(firstArg as AbtIntegrationHelper, secondArg as ArrayList<*>)
            3 -> AbtIntegrationHelper.b(firstArg as AbtIntegrationHelper, secondArg as ExperimentPayloadProto.ExperimentPayload)
            4 -> {
                val handler = firstArg as ActivityHandler
                ActivityHandler.U(secondArg as AdjustThirdPartySharing, handler)
            }
            5 -> ActivityHandler.g(firstArg as ActivityHandler, secondArg as AdjustConfig)
            // A when matches by value, so branches listed out of numeric order, such as 23 before
            // 22, behave the same as if they were sorted.
            23 -> AndroidAuthTokenProvider.c(firstArg as TokenProvider.TokenChangeListener, secondArg as InternalTokenResult)
            22 -> AndroidAppCheckTokenProvider.f(firstArg as TokenProvider.TokenChangeListener, secondArg as AppCheckTokenResult)
            24 -> AndroidPlatform.a(firstArg as AndroidPlatform, secondArg as Consumer<*>)
            25 -> AppLovinAdServiceImpl.e(firstArg as AppLovinAdLoadListener, secondArg as com.applovin.impl.sdk.ad.b)
            26 -> AppLovinAdapterAdViewListener.a(firstArg as AppLovinAdapterAdViewListener, secondArg as AppLovinAd)
            // This is the only forwarding branch that casts secondArg to a nullable type, so a
            // null Long gets through the cast.
            27 -> AppLovinFullscreenActivity.c(firstArg as AppLovinFullscreenActivity, secondArg as Long?)
            28 -> AppLovinFullscreenActivity.a(firstArg as AppLovinFullscreenActivity, secondArg as com.applovin.impl.n2)
            6 -> {
                val ad = firstArg as AdfurikunAppOpenAd
                val type = secondArg as AdfurikunMovieError.MovieErrorType
                val companion = AdfurikunAppOpenAd.Companion
                // If ad.f is null nothing is reported. Otherwise onPrepareFailure gets ad.a and a
                // new AdfurikunMovieError built from the type and ad.h.
                ad.f?.onPrepareFailure(ad.a, AdfurikunMovieError(type, ad.h))
            }
            7 -> {
                val ad = firstArg as AdfurikunAppOpenAd
                val activity = secondArg as Activity
                val companion = AdfurikunAppOpenAd.Companion
                // Playback starts at most once per pending worker: ad.s is set true and ad.j is
                // cleared around play(). A second run of this id, or a run with ad.j already null,
                // therefore does nothing.
                if (!ad.s) {
                    ad.j?.let { worker ->
                        val fu = FileUtil.Companion
                        // The three FileUtil saves and setActivity all happen before play(), so
                        // they are done by the time playback begins.
                        fu.savePlaybackFrequency(ad.a)
                        fu.savePlaybackFrequencyInterval(ad.a)
                        fu.saveAdfCrashFlg(ad.a)
                        AdfurikunSdk.setActivity(activity)
                        ad.s = true
                        worker.play()
                        ad.j = null
                    }
                }
            }
            // A null info or a null adInfoDetailArray leaves the loop body unreached, so no worker
            // is prepared.
            8 -> {
                val info = firstArg as AdInfo?
                val ad = secondArg as AdfurikunAppOpenAd
                val companion = AdfurikunAppOpenAd.Companion
                // Any exception stops the loop and is swallowed. Entries after the failing one are
                // not prepared, and nothing is reported.
                try {
                    // Prepare Ad Worker Each Network
                    val adNetworkName = HashSet<String>()
                    info?.adInfoDetailArray?.let { adInfoDetailArray ->
                        for (adInfoDetail in adInfoDetailArray) {
                            val networkName = AppOpenAdWorker.convertAdNetworkKeyToName(adInfoDetail.adNetworkKey)
                            if (!adNetworkName.contains(networkName)) {
                                val worker = AppOpenAdWorker.createWorker(adInfoDetail.adNetworkKey)
                                if (worker != null &&
                                    worker.isCheckParams(adInfoDetail.convertParamToBundle())) {
                                    worker.init(
                                        adInfoDetail,
                                        ad.b,
                                        ad.a, ad.l, 27, ad.t
                                    )
                                    // The name is recorded only after a successful init. If an
                                    // earlier entry for a network got no worker or failed
                                    // isCheckParams, a later entry with the same name is still
                                    // tried.
                                    adNetworkName.add(networkName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            9 -> {
                val banner = firstArg as AdfurikunBanner
                val prepareSettings = secondArg as Map<*, *>?
                val companion = AdfurikunBanner.Companion
                // Ids 9, 18 and 20 share one flow: nothing happens if the worker field is null.
                // Otherwise the pending info in j is prepared and the video listener is attached
                // once, and then play() runs with the settings map.
                banner.f?.let { _worker ->
                    try {
                        banner.j?.let { info ->
                            _worker.prepare(info)
                            _worker.setAdfurikunBannerVideoListener(banner.i)
                        }

                        // Because j is cleared after prepare, later runs of this id only call
                        // play. If prepare throws, the catch covers the whole block, so j stays
                        // set and play is skipped.
                        banner.j = null

                        _worker.play(prepareSettings)
                    } catch (e: Exception) {
                    }
                }
            }
            10 -> {
                val carousel = firstArg as AdfurikunCarousel
                val prepareSettings = secondArg as Map<*, *>?
                val companion = AdfurikunCarousel.Companion
                // The listener is set again on every run, just before play, while the view in c is
                // left in place.
                carousel.c?.let { _carouselView ->
                    try {
                        carousel.setAdfurikunCarouselListener(carousel.d)
                        _carouselView.play(prepareSettings)
                    } catch (e: Exception) {
                    }
                }
            }
            11 -> {
                val ad = firstArg as AdfurikunLightNativeAd
                val info = secondArg as AdfurikunNativeAdInfo
                val constC = AdfurikunLightNativeAd.C
                // If ad.w is null the loaded info is dropped without any callback.
                ad.w?.onNativeAdLoadFinish(info, ad.appId)
            }
            12 -> {
                val ad = firstArg as AdfurikunLightNativeAd
                val type = secondArg as AdfurikunMovieError.MovieErrorType
                val constC = AdfurikunLightNativeAd.C
                ad.w?.onNativeAdLoadError(AdfurikunMovieError(type, ad.mADNWErrorList), ad.appId)
            }
            13 -> {
                val ad = firstArg as AdfurikunLightNativeAd
                val prepareSettings = secondArg as Map<*, *>?
                val constC = AdfurikunLightNativeAd.C
                if (ad.z != null) {
                    // Clearing the parent first means a view from an earlier run is detached and
                    // can be added again below.
                    ad.mParentLayout?.removeAllViews()

                    ad.mWorker?.let { worker ->
                        ad.setLayoutParams()

                        worker.setup(ad.width, ad.height)

                        val playerView = worker.adView
                        // The view is added only when it has no parent. After the clear above,
                        // that skips a view still held by some other layout, which Android would
                        // refuse to add twice.
                        if (playerView != null && playerView.parent == null) {
                            worker.setVimpTargetView(ad.mParentLayout)
                            ad.mParentLayout?.addView(playerView)
                        }
                        // Custom params are applied after the view is attached and before play().
                        worker.setupCustomParams(prepareSettings)
                        worker.play()
                    }
                }
                ad.z = null
            }
            14 -> {
                val ad = firstArg as AdfurikunLightRectangle
                val prepareSettings = secondArg as Map<*, *>?
                val constC = AdfurikunLightRectangle.C
                // Same flow as id 13, applied to AdfurikunLightRectangle.
                if (ad.z != null) {
                    ad.mParentLayout?.removeAllViews()

                    ad.mWorker?.let { worker ->
                        ad.setLayoutParams()

                        worker.setup(ad.width, ad.height)

                        val playerView = worker.adView
                        if (playerView != null && playerView.parent == null) {
                            worker.setVimpTargetView(ad.mParentLayout)
                            ad.mParentLayout?.addView(playerView)
                        }
                        worker.setupCustomParams(prepareSettings)
                        worker.play()
                    }
                }
                ad.z = null
            }
            15 -> {
                val ad = firstArg as AdfurikunLightRectangle
                val type = secondArg as AdfurikunMovieError.MovieErrorType
                val constC = AdfurikunLightRectangle.C
                // Like id 12, this builds the error from the type plus ad.mADNWErrorList and does
                // nothing when ad.w is null.
                ad.w?.onRectangleLoadError(AdfurikunMovieError(type, ad.mADNWErrorList), ad.appId)
            }
            16 -> {
                val ad = firstArg as AdfurikunLightRectangle
                val info = secondArg as AdfurikunRectangleAdInfo
                val constC = AdfurikunLightRectangle.C
                ad.w?.onRectangleLoadFinish(info, ad.appId)
            }
            17 -> {
                val movieObject = firstArg as AdfurikunMovieObject
                val e = secondArg as AdfurikunMovieError
                // The error arrives already built. It is passed on unchanged, or dropped if
                // movieObject.d is null.
                movieObject.d?.onPrepareFailure(e)
            }
            18 -> {
                val ad = firstArg as AdfurikunNativeAd
                val prepareSettings = secondArg as Map<*, *>?
                val companion = AdfurikunNativeAd.Companion
                ad.f?.let { _worker ->
                    try {
                        ad.j?.let { info ->
                            _worker.prepare(info)
                            _worker.setAdfurikunNativeAdVideoListener(ad.i)
                        }

                        ad.j = null

                        _worker.play(prepareSettings)
                    } catch (e: Exception) {
                    }
                }
            }
            19 -> {
                val adObject = firstArg as AdfurikunObject
                val e = secondArg as AdfurikunMovieError
                // Same as id 17 for AdfurikunObject: the built error goes to adObject.d if it is
                // set.
                adObject.d?.onPrepareFailure(e)
            }
            20 -> {
                val rectangle = firstArg as AdfurikunRectangle
                val prepareSettings = secondArg as Map<*, *>?
                val companion = AdfurikunRectangle.Companion
                rectangle.f?.let { _worker ->
                    try {
                        rectangle.j?.let { info ->
                            _worker.prepare(info)
                            _worker.setAdfurikunRectangleVideoListener(rectangle.i)
                        }

                        rectangle.j = null

                        _worker.play(prepareSettings)
                    } catch (e: Exception) {
                    }
                }
            }
            // Tasks for this id normally come from the secondary constructor, which puts the
            // arguments in the order cast here.
            21 -> {
                Ae.j(secondArg as re, firstArg as IronSourceError)
            }
            else -> AppStartTrace.a(firstArg as AppStartTrace, secondArg as TraceMetric.Builder)
        }
    }
}
