/*
 * Carries a mode number and two untyped values, and when run casts the values to the types that
 * mode expects and forwards them to one callback, so many different posted tasks share this one
 * Runnable class. The caller must pair each mode with values of matching types: a mismatch throws
 * ClassCastException only when run executes, not at construction. Most modes pass both values to a
 * static helper on the first value's class. A few do the work inline: a try/finally cleanup,
 * tagging views, direct listener calls, or the viewability state machine in mode 12.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.room.TransactionExecutor
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinAd
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.inmobi.media.W1
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ironsourceads.banner.BannerAdView
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.services.ads.UnityAdsImplementation
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.ViewableChecker

/** Runs one of several posted callbacks, chosen by [mode], with its two captured values. */
class DispatchRunnable(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Modes 0 to 28 each have a branch. Any other value, including a negative one, falls to
        // the final else.
        when (mode) {
            0 -> {
                val limiter = first as TimeLimiter
                val token = second as StartStopToken
                limiter.b.c(token, 3)
            }
            1 -> {
                val runnable = first as Runnable
                val executor = second as TransactionExecutor
                // executor.a() sits in finally, so it runs even when the runnable throws. The
                // exception still propagates out of run afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            2 -> UnclosedAdDetector.a(first as UnclosedAdDetector, second as String)
            3 -> UnityAdsImplementation.a(first as IUnityAdsLoadListener, second as String?)
            4 -> UserMetadata.b(first as UserMetadata, second as List<Nothing>)
            5 -> VideoRendererEventListener.EventDispatcher.f(
                first as VideoRendererEventListener.EventDispatcher,
                second as VideoSize?
            )
            6 -> {
                // The media3 dispatchers in modes 6, 9 and 10 are handled inline and call their
                // listener directly with the captured value.
                val dispatcher = first as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                val size = second as androidx.media3.common.VideoSize?
                dispatcher.b!!.onVideoSizeChanged(size)
            }
            7 -> VideoRendererEventListener.EventDispatcher.j(
                first as VideoRendererEventListener.EventDispatcher,
                second as String?
            )
            8 -> VideoRendererEventListener.EventDispatcher.b(
                first as VideoRendererEventListener.EventDispatcher,
                second as Exception?
            )
            9 -> {
                val dispatcher = first as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                val error = second as Exception?
                dispatcher.b!!.onVideoCodecError(error)
            }
            10 -> {
                val dispatcher = first as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                val decoderName = second as String?
                dispatcher.b!!.onVideoDecoderReleased(decoderName)
            }
            11 -> {
                val transition = first as ViewTransition
                val views = second as Array<View>
                // A key of -1 means no tag. Otherwise each view gets the current System.nanoTime()
                // under key p.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                // Likewise, when key q is set, that tag is cleared to null on every view.
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            12 -> {
                val checker = first as ViewableChecker
                val view = second as View
                // k makes the render callback fire at most once: the first time isScreenInView
                // passes with 1.
                if (!checker.k && checker.isScreenInView(view, 1)) {
                    checker.k = true
                    checker.onStartRenderCallback?.invoke()
                }
                val callback: (() -> Unit)?
                if (checker.isScreenInView(view, checker.f)) {
                    // i counts consecutive in-view runs, and the code goes past this point only
                    // once g times i exceeds h. For example, with g = 500 and h = 1000, runs 1 and
                    // 2 return early (500 and 1000), and run 3 (1500) goes on.
                    checker.i = checker.i + 1L
                    if (checker.g * checker.i <= checker.h) {
                        return
                    }
                    // The first qualifying run sets l and fires onViewableCallback. Checking stops
                    // there only when neither a pause nor a resume callback would need later runs.
                    if (!checker.l) {
                        if (checker.onPauseCallback == null && checker.onResumeCallback == null) {
                            checker.stopCheckViewable()
                        }
                        LogUtil.Companion.d("adfurikun/ViewableChecker", "viewable check SUCCESS " + checker.n)
                        checker.l = true
                        callback = checker.onViewableCallback
                    } else {
                        // After success, m marks a pause that has not yet been followed by a
                        // resume. So onResumeCallback fires only on the first qualifying in-view
                        // run after a pause.
                        if (!checker.m) {
                            return
                        }
                        checker.m = false
                        callback = checker.onResumeCallback
                    }
                } else {
                    // Leaving view resets the counter. Before success nothing else happens; after
                    // it, every out-of-view run sets m and fires onPauseCallback.
                    checker.i = 0L
                    if (!checker.l) {
                        return
                    }
                    checker.m = true
                    callback = checker.onPauseCallback
                }
                // At most one of the viewable, resume or pause callbacks fires per run, and none
                // fires if the chosen one is null.
                callback?.invoke()
            }
            13 -> VungleInternal.a(first as BidTokenCallback, second as Lazy<Nothing>)
            14 -> VungleWebClient.k(first as VungleWebClient, second as String)
            15 -> W1.a(first as W1, second as RelativeLayout)
            16 -> {
                val callback = first as WebViewCompat.WebViewStartUpCallback
                val result = second as WebViewStartUpResult?
                callback.onSuccess(result)
            }
            17 -> com.applovin.impl.adview.a.p(first as com.applovin.impl.adview.a, second as AppLovinAd?)
            18 -> com.applovin.impl.adview.a.a(first as com.applovin.impl.adview.a, second as MotionEvent?)
            19 -> com.applovin.impl.adview.a.t(first as com.applovin.impl.adview.a, second as WebView?)
            20 -> {
                val selector = first as com.elvovia.ad.internal.adselector.b
                val context = second as com.elvovia.ad.internal.context.h?
                selector.a(context)
            }
            21 -> com.applovin.impl.a2.D(first as com.applovin.impl.a2, second as String?)
            22 -> com.applovin.impl.sdk.nativeAd.b.e(
                first as com.applovin.impl.sdk.nativeAd.b,
                second as AppLovinNativeAdImpl?
            )
            23 -> com.applovin.impl.mediation.b.a(first as com.applovin.impl.mediation.b, second as com.applovin.impl.c3?)
            24 -> com.applovin.impl.mediation.c.a(first as com.applovin.impl.mediation.c, second as com.applovin.impl.c3?)
            25 -> com.ironsource.c3.c(first as com.ironsource.c3, second as IronSourceError?)
            26 -> com.ironsource.cb.q(first as com.ironsource.cb, second as LevelPlayReward?)
            27 -> com.inmobi.media.ci.d(first as com.inmobi.media.ci, second as String)
            // Mode 28 and the fallback both take the e3 instance as the second value, not the
            // first.
            28 -> com.ironsource.e3.c(first as BannerAdView?, second as com.ironsource.e3)
            else -> com.ironsource.e3.b(first as IronSourceError?, second as com.ironsource.e3)
        }
    }
}
