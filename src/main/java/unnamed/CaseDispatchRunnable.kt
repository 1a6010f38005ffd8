/*
 * Runs one deferred call picked by an integer caseId, taking its arguments from three untyped
 * slots: target, payload and extra. Whoever builds an instance must pair the caseId with objects
 * of the exact types that branch casts to. A mismatch only surfaces as an exception when run()
 * executes, not at construction. Most branches pass the three values on to a method of a library
 * class. Case 21 completes a CallbackToFutureAdapter completer, and case 2 settles a WorkManager
 * Processor's state for a finished worker and notifies its listeners.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import com.applovin.sdk.AppLovinPostbackListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.inmobi.media.Ok
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.O9
import com.ironsource.Q1
import com.ironsource.R9
import com.ironsource.W2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.ui.VungleWebClient
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdMediator
import jp.tjkapp.adfurikunsdk.moviereward.RectangleMediator
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * caseId alone decides how run() reads the slots; all four are read-only, so repeated run() calls
 * repeat the same dispatch on the same references.
 */
class CaseDispatchRunnable(
    val target: Any?,
    val payload: Any?,
    val caseId: Int,
    val extra: Any?
) : Runnable {
    /** 21 */
    constructor(
        atomicBoolean: AtomicBoolean,
        thisRef: CallbackToFutureAdapter.Completer<*>,
        f: Function0<*>
    ) : this(atomicBoolean, thisRef, 21, f as Lambda<*>)

    /**
     * Every branch casts its slots to non-null types first, so a null or wrongly typed slot throws
     * from run() before the branch has any effect.
     */
    override fun run() {
        when (caseId) {
            // Here target holds the Activity, and the cb instance arrives in payload; cb.g takes
            // them in slot order.
            28 -> {
                val activity = target as Activity
                val thisRef = payload as com.ironsource.cb
                val str = extra as String
                com.ironsource.cb.g(activity, thisRef, str)
            }

            // The same cb type as case 28, now in target, is passed with a LevelPlay error and ad
            // info to cb.u.
            27 -> {
                val thisRef = target as com.ironsource.cb
                val error = payload as LevelPlayAdError
                val adInfo = extra as LevelPlayAdInfo
                com.ironsource.cb.u(thisRef, error, adInfo)
            }

            26 -> {
                val thisRef = target as com.ironsource.c3
                val data = payload as O9
                val params = extra as com.ironsource.k8
                com.ironsource.c3.b(thisRef, data, params)
            }

            // Three AppLovin types go to c.a in slot order: the c instance, an ad.b ad and a c.b
            // item.
            25 -> {
                val thisRef = target as com.applovin.impl.sdk.c
                val ad = payload as com.applovin.impl.sdk.ad.b
                val item = extra as com.applovin.impl.sdk.c.b
                com.applovin.impl.sdk.c.a(thisRef, ad, item)
            }

            // The cache config comes first even though the call is on bo; the bo instance travels
            // in payload and the Context in extra.
            24 -> {
                val webAssetCacheConfig = target as AdConfig.WebAssetCacheConfig
                val instance = payload as com.inmobi.media.bo
                val context = extra as Context
                com.inmobi.media.bo.a(webAssetCacheConfig, instance, context)
            }

            // The postback request and its listener go to b.e with the b instance.
            23 -> {
                val thisRef = target as com.applovin.impl.sdk.network.b
                val request = payload as com.applovin.impl.sdk.network.d
                val listener = extra as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b.e(thisRef, request, listener)
            }

            22 -> {
                val thisRef = target as com.applovin.impl.adview.a
                val firstString = payload as String
                val secondString = extra as String
                com.applovin.impl.adview.a.o(thisRef, firstString, secondString)
            }

            // Built by the secondary constructor; nothing is done unless the flag reads false, and
            // then the value from f, null included, becomes the future's result.
            21 -> {
                val atomicBoolean = target as AtomicBoolean
                val completer = payload as CallbackToFutureAdapter.Completer<Any?>
                val f = extra as Lambda<*>
                // The flag is read once, before f runs, so setting it while f executes does not
                // stop set or setException.
                if (!atomicBoolean.get()) {
                    try {
                        // Example: with the flag false and f returning 5, the future completes
                        // with 5; if f throws, even an Error, the future fails with that Throwable
                        // instead of it escaping run().
                        completer.set((f as Function0<*>).invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }

            // The start token and runtime extras go to thisRef.a.g in that order.
            20 -> {
                val thisRef = target as WorkLauncherImpl
                val workSpecId = payload as StartStopToken
                val runtimeExtras = extra as WorkerParameters.RuntimeExtras
                thisRef.a.g(workSpecId, runtimeExtras)
            }

            // The startup config, callback and Context go to the static WebViewCompat.a in slot
            // order.
            19 -> {
                val thisRef = target as WebViewStartUpConfig
                val webViewStartUpCallback = payload as WebViewCompat.WebViewStartUpCallback
                val context = extra as Context
                WebViewCompat.a(thisRef, webViewStartUpCallback, context)
            }

            // The script and its ValueCallback go with the Unity WebView instance to its static b.
            18 -> {
                val thisRef = target as com.unity3d.services.core.webview.WebView
                val script = payload as String
                val f = extra as ValueCallback<String>
                com.unity3d.services.core.webview.WebView.b(thisRef, script, f)
            }

            17 -> {
                val thisRef = target as W2
                val view = payload as View
                val otherView = extra as View
                W2.a.h(thisRef, view, otherView)
            }

            16 -> {
                val thisRef = target as VungleWebClient
                val webView = payload as WebView
                val str = extra as String
                VungleWebClient.b(thisRef, webView, str)
            }

            // Counterpart of case 14 over com.google.android.exoplayer2 types; the call goes
            // through the static EventDispatcher.i instead of a listener read here.
            15 -> {
                val thisRef = target as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
                val format = payload as com.google.android.exoplayer2.Format
                val decoderReuseEvaluation = extra as com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.i(thisRef, format, decoderReuseEvaluation)
            }

            // The listener is read from the dispatcher before the static read. The format and
            // reuse evaluation are then delivered straight to it on whichever thread runs this
            // runnable.
            14 -> {
                val thisRef = target as VideoRendererEventListener.EventDispatcher
                val format = payload as Format
                val decoderReuseEvaluation = extra as DecoderReuseEvaluation
                val listener = thisRef.b
                // Static read only; it triggers class initialization.
                Util.a
                listener.onVideoInputFormatChanged(format, decoderReuseEvaluation)
            }

            13 -> {
                val iUnityAdsShowListener = target as IUnityAdsShowListener
                val str = payload as String
                val th = extra as Throwable
                UnityAds.a(iUnityAdsShowListener, str, th)
            }

            // Cases 12, 11 and 10 share the TransportManager and ApplicationProcessState slots.
            // Only the metric kind and target method differ: network request to d, trace to c,
            // gauge to f.
            12 -> {
                val thisRef = target as TransportManager
                val networkRequestMetric = payload as NetworkRequestMetric
                val applicationProcessState = extra as ApplicationProcessState
                TransportManager.d(thisRef, networkRequestMetric, applicationProcessState)
            }

            11 -> {
                val thisRef = target as TransportManager
                val traceMetric = payload as TraceMetric
                val applicationProcessState = extra as ApplicationProcessState
                TransportManager.c(thisRef, traceMetric, applicationProcessState)
            }

            10 -> {
                val thisRef = target as TransportManager
                val gaugeMetricBuilder = payload as GaugeMetric
                val applicationProcessState = extra as ApplicationProcessState
                TransportManager.f(thisRef, gaugeMetricBuilder, applicationProcessState)
            }


            // The session manager, Context and PerfSession go to SessionManager.a in slot order.
            9 -> {
                val thisRef = target as SessionManager
                val context = payload as Context
                val perfSession = extra as PerfSession
                SessionManager.a(thisRef, context, perfSession)
            }

            8 -> {
                val iUnityAdsInitializationListener =
                    target as IUnityAdsInitializationListener
                val unityAdsInitializationError =
                    payload as UnityAds.UnityAdsInitializationError
                val str = extra as String
                SdkProperties.a(iUnityAdsInitializationListener, unityAdsInitializationError, str)
            }

            // The listener gets the error plus the mediator's mAppId; the mediator contributes
            // nothing else.
            7 -> {
                val adListener = target as AdfurikunRectangleLoadListener
                val movieError = payload as AdfurikunMovieError
                val mediator = extra as RectangleMediator
                val num = RectangleMediator.R
                adListener.onRectangleLoadError(movieError, mediator.mAppId)
            }

            // This is the success counterpart of case 7: the same listener and mediator slots,
            // with the ad info from payload delivered through onRectangleLoadFinish.
            6 -> {
                val adListener = target as AdfurikunRectangleLoadListener
                val rectangleAdInfo = payload as AdfurikunRectangleAdInfo
                val mediator = extra as RectangleMediator
                val num = RectangleMediator.R
                adListener.onRectangleLoadFinish(rectangleAdInfo, mediator.mAppId)
            }

            5 -> {
                val thisRef = target as InitRequest
                val context = payload as Context
                val f = extra as InitListener
                R9.c(thisRef, context, f)
            }

            // Both target and extra must hold ne instances; they reach R9.b on either side of the
            // InitListener.
            4 -> {
                val thisRef = target as com.ironsource.ne
                val initListener = payload as InitListener
                val adRewardListener = extra as com.ironsource.ne
                R9.b(thisRef, initListener, adRewardListener)
            }

            3 -> {
                val thisRef = target as Q1
                val str = payload as String
                val value = extra as Q1.d
                Q1.c.b(thisRef, str, value)
            }
            // future.get() blocks until the result is ready, so running this before the future
            // completes stalls the calling thread.
            2 -> {
                val thisRef = target as Processor
                val future = payload as ListenableFuture<*>
                val workerWrapper = extra as WorkerWrapper
                // Static read only; it triggers class initialization.
                Processor.l
                // Interruption and execution failure both count as true. A non-Boolean or null
                // result throws ClassCastException or NullPointerException out of run().
                val booleanValue = try {
                    future.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                // The bookkeeping and every listener callback run while holding the lock k.
                synchronized(thisRef.k) {
                    val workGenerationalId = workerWrapper.workGenerationalId
                    val workSpecId = workGenerationalId.workSpecId
                    // b is called only when c returns a wrapper equal to this one, so a different
                    // wrapper found for the same workSpecId is left as it is.
                    if (thisRef.c(workSpecId) == workerWrapper) {
                        thisRef.b(workSpecId)
                    }
                    Logger.get()
                    // Indexed over the size taken before the first callback.
                    val listeners = thisRef.j
                    for (index in 0 until listeners.size) {
                        // Example: if the future failed with ExecutionException, each listener
                        // sees the generational id with true.
                        listeners[index].onExecuted(workGenerationalId, booleanValue)
                    }
                }
            }

            // The JSON response and Error go with the unified-id interface to Ok.b.
            1 -> {
                val unifiedIdInterface = target as InMobiUnifiedIdInterface
                val inMobiResponse = payload as JSONObject
                val error = extra as Error
                Ok.b(unifiedIdInterface, inMobiResponse, error)
            }

            // Native-ad form of case 7: the error and the NativeAdMediator's mAppId go to
            // onNativeAdLoadError.
            0 -> {
                val adListener = target as AdfurikunNativeAdLoadListener
                val movieError = payload as AdfurikunMovieError
                val mediator = extra as NativeAdMediator
                val num = NativeAdMediator.R
                adListener.onNativeAdLoadError(movieError, mediator.mAppId)
            }

            else -> {
                // Any caseId without its own branch lands here, negatives and values above 28
                // included.
                val thisRef = target as com.ironsource.dc
                val adapterNativeAdData = payload as AdapterNativeAdData
                val adapterNativeAdViewBinder = extra as AdapterNativeAdViewBinder
                com.ironsource.dc.Q(thisRef, adapterNativeAdData, adapterNativeAdViewBinder)
            }
        }
    }
}
