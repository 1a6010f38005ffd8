/*
 * Wraps one three-argument callback as a Runnable so it can run later, and the selector picks
 * which of thirty branches runs. Each branch casts target, payload and extra to its own types. It
 * then forwards them to an ad SDK listener, a media event listener, a WorkManager helper, a
 * Firebase helper or a completer. The slots mean something different in every branch, so the
 * selector and the stored values must match or run() fails with ClassCastException.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentTransitionImpl
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Dk
import com.ironsource.Fa
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.LogEntry

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBannerAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBannerLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarousel
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarouselView
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunObject
import jp.tjkapp.adfurikunsdk.moviereward.BannerMediator
import jp.tjkapp.adfurikunsdk.moviereward.Item
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.MovieData
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdMediator

import kotlin.jvm.internal.Ref

/**
 * Argument order is not uniform: some branches pass extra before payload, and branch 15 ignores
 * target altogether.
 */
class DispatchRunnable8(
    val target: Any?,
    val payload: Any?,
    val selector: Int,
    val extra: Any?
) : Runnable {
    override fun run() {
        // Branches 0 to 28 are explicit; every other selector value falls through to the native ad
        // load branch at the end.
        when (selector) {
            0 -> {
                val items = target as ArrayList<Item>
                // The index is a mutable Ref.IntRef read when run() executes, so a change made
                // after construction picks a different item. An index outside the list throws
                // IndexOutOfBoundsException.
                val index = payload as Ref.IntRef
                val carouselView = extra as AdfurikunCarouselView
                val item = items[index.element]
                // Items with either of these two network keys are attached without calling play().
                // A null adInfo compares unequal to both keys, so play() is still attempted, and
                // it is skipped only if ad is null.
                if (item.adInfo?.adNetworkKey != "6019" &&
                    item.adInfo?.adNetworkKey != "6060"
                ) {
                    item.ad?.play()
                }
                // The item is passed to the view after the play decision, whether or not play()
                // was called.
                carouselView.b(item)
                var logTag = AdfurikunCarousel.CAR_TAG
                // If d is null or its entry at that index is null, the message ends with the text
                // null instead of a ready flag.
                val logMsg = "Item[${index.element}]_loadfinish attach on View:" +
                        (carouselView.d?.get(index.element)?.ready).toString()
                LogUtil.Companion.d("adfurikun/$logTag", logMsg)
            }

            1 -> {
                val movieObject = target as AdfurikunMovieObject
                val data = payload as MovieData
                val error = extra as AdfurikunMovieError?
                movieObject.d?.run {
                    val itemDataArray = AdfurikunMovieObject.a(data)
                    // The error may be null and is forwarded as is.
                    onFailedPlaying(itemDataArray, error)
                }
            }

            2 -> {
                val adfurikunObject = target as AdfurikunObject
                val data = payload as MovieData
                val error = extra as AdfurikunMovieError?
                adfurikunObject.d?.run {
                    val itemDataArray = AdfurikunObject.a(data)
                    onFailedPlaying(itemDataArray, error)
                }
            }

            3 -> {
                // Forwards the SDK error reason, the description and the optional log entry
                // unchanged.
                val reason = target as Sdk.SDKError.Reason
                val description = payload as String
                val instigator = extra as LogEntry?
                AnalyticsClient.d(reason, description, instigator)
            }

            4 -> {
                val appLovinAdServiceImpl = target as AppLovinAdServiceImpl
                val adLoadListener = payload as AppLovinAdLoadListener
                val ad = extra as AppLovinAd
                // The ad comes before the listener here, the reverse of the slot order.
                AppLovinAdServiceImpl.f(appLovinAdServiceImpl, ad, adLoadListener)
            }

            5 -> {
                // Unlike branch 4, the arguments keep the slot order: service, error, listener.
                AppLovinAdServiceImpl.b(
                    target as AppLovinAdServiceImpl,
                    payload as AppLovinError,
                    extra as AppLovinAdLoadListener
                )
            }

            6 -> {
                AssetDownloader.a(
                    target as DownloadRequest,
                    payload as AssetDownloader,
                    extra as AssetDownloadListener
                )
            }

            7 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                // The listener is read from the dispatcher's field b at run time; it is not stored
                // in this runnable.
                val audioEventListener = eventDispatcher.b
                audioEventListener.onAudioInputFormatChanged(
                    payload as Format,
                    extra as DecoderReuseEvaluation?
                )
            }

            8 -> {
                // Same event as branch 7, but for the older exoplayer2 classes, handled through a
                // static helper.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.d(
                    target as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher,
                    payload as com.google.android.exoplayer2.Format,
                    extra as com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?
                )
            }

            9 -> {
                val adfurikunBannerLoadListener = target as AdfurikunBannerLoadListener
                val error = payload as AdfurikunMovieError
                val mediator = extra as BannerMediator
                // Both the error branch and the finish branch identify the banner by the
                // mediator's mAppId.
                adfurikunBannerLoadListener.onBannerLoadError(error, mediator.mAppId)
            }

            10 -> {
                val adfurikunBannerLoadListener = target as AdfurikunBannerLoadListener
                val adInfo = payload as AdfurikunBannerAdInfo
                val mediator = extra as BannerMediator
                adfurikunBannerLoadListener.onBannerLoadFinish(adInfo, mediator.mAppId)
            }

            11 -> {
                val workDatabase = target as WorkDatabase
                val tag = payload as String
                val workManagerImpl = extra as WorkManagerImpl
                val workSpecDao = workDatabase.x()
                val workSpecIds = workSpecDao.e(tag) as List<String>
                // Each id returned for the tag is passed with the WorkManagerImpl to
                // CancelWorkRunnable.a in list order. An empty list makes this branch do nothing.
                for (workSpecId in workSpecIds) {
                    CancelWorkRunnable.a(workManagerImpl, workSpecId)
                }
            }

            12 -> {
                ConfigGetParameterHandler.a(
                    target as BiConsumer<*, *>,
                    payload as String,
                    extra as ConfigContainer
                )
            }

            13 -> {
                // The throwable and the string map are forwarded in slot order, after the
                // CrashlyticsCore instance.
                CrashlyticsCore.i(
                    target as CrashlyticsCore,
                    payload as Throwable,
                    extra as Map<String, String>
                )
            }

            14 -> {
                // Forwards the loader, placement and network response in slot order.
                `DefaultAdLoader$fetchAdMetadata$1`.b(
                    target as DefaultAdLoader,
                    payload as Placement,
                    extra as Response<*>
                )
            }

            15 -> {
                // Target is not used: extra, the Rect, is passed first, and the view, which may be
                // null, is passed second.
                FragmentTransitionImpl.g(
                    extra as Rect,
                    payload as View?
                )
            }

            16 -> {
                // The InMobi status from extra is passed last, after the l1 and Dk objects.
                Dk.a(
                    target as com.inmobi.media.l1,
                    payload as Dk,
                    extra as InMobiAdRequestStatus
                )
            }

            17 -> {
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val handler = payload as androidx.media3.exoplayer.drm.DrmSessionEventListener
                // The dispatcher's fields a and b are passed before the exception, the same shape
                // as branch 27.
                handler.onDrmSessionManagerError(
                    eventDispatcher.a,
                    eventDispatcher.b,
                    extra as Exception
                )
            }

            18 -> {
                // Older exoplayer2 counterpart of branch 17.
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e(
                    target as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher,
                    payload as com.google.android.exoplayer2.drm.DrmSessionEventListener,
                    extra as Exception
                )
            }

            19 -> {
                EnhancedIntentService.a(
                    target as EnhancedIntentService,
                    payload as Intent,
                    extra as TaskCompletionSource<Void?>
                )
            }

            20 -> {
                // The ad info from target and the error from payload come first, and the Fa
                // instance from extra is passed last.
                Fa.j(
                    target as LevelPlayAdInfo,
                    payload as LevelPlayAdError,
                    extra as Fa
                )
            }

            21 -> {
                ImageViewUtils.g(
                    target as com.applovin.impl.sdk.k,
                    payload as Bitmap,
                    extra as ImageView
                )
            }

            22 -> {
                val atomicBoolean = target as AtomicBoolean
                val completer = payload as CallbackToFutureAdapter.Completer<Any?>
                val callback = extra as () -> Any?
                if (!atomicBoolean.get()) {
                    try {
                        // The callback's value goes to completer.a. Any Throwable from the
                        // callback or from that call goes to completer.c, so nothing escapes
                        // run().
                        val result = callback()
                        completer.a(result)
                    } catch (e: Throwable) {
                        completer.c(e)
                    }
                }
            }

            23 -> {
                LoadOperationState.b(
                    target as LoadOperationState,
                    payload as UnityAds.UnityAdsLoadError,
                    extra as String
                )
            }

            24 -> {
                MaxAdViewImpl.m(
                    target as MaxAdViewImpl,
                    payload as com.applovin.impl.mediation.ads.a.a_2,
                    extra as com.applovin.impl.i
                )
            }

            25 -> {
                // Branches 25 and 26 call two different static methods with the same
                // MaxFullscreenAdImpl.b target.
                MaxFullscreenAdImpl.b.c(
                    target as MaxFullscreenAdImpl.b,
                    payload as com.applovin.impl.c3,
                    extra as MaxAd
                )
            }

            26 -> {
                MaxFullscreenAdImpl.b.b(
                    target as MaxFullscreenAdImpl.b,
                    payload as String,
                    extra as MaxError
                )
            }

            27 -> {
                val eventDispatcher = target as MediaSourceEventListener.EventDispatcher
                val handler = payload as androidx.media3.exoplayer.source.MediaSourceEventListener
                // Same shape as branch 17: the dispatcher's a and b come first, then the load
                // data.
                handler.onDownstreamFormatChanged(
                    eventDispatcher.a,
                    eventDispatcher.b,
                    extra as MediaLoadData
                )
            }

            28 -> {
                // Older exoplayer2 counterpart of branch 27; its load data may be null.
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.e(
                    target as com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher,
                    payload as com.google.android.exoplayer2.source.MediaSourceEventListener,
                    extra as com.google.android.exoplayer2.source.MediaLoadData?
                )
            }

            else -> {
                // Catch-all branch: any selector above 28 or below 0 reports a native ad load
                // finish, with adInfo possibly null.
                val adfurikunNativeAdLoadListener = target as AdfurikunNativeAdLoadListener
                val adInfo = payload as AdfurikunNativeAdInfo?
                val mediator = extra as NativeAdMediator
                adfurikunNativeAdLoadListener.onNativeAdLoadFinish(adInfo, mediator.mAppId)
            }
        }
    }
}
