/*
 * Turns a deferred callback into a Runnable: the opcode picks one of thirty branches, and target
 * and argument are cast to the types that branch expects before use. Most branches forward the
 * pair to a static helper on the target's class. The rest notify listeners, swap video surfaces or
 * update counters inline. Nothing is checked at construction, so a wrong pairing of opcode and
 * values fails only when run() executes. Every opcode outside 0..28 falls to the last branch, and
 * the secondary constructor always yields opcode 10.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.webkit.WebView
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.media3.ui.PlayerView
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import com.amoad.AMoAdNativeViewManager
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableMap
import com.google.firebase.database.DataSnapshot
import com.ironsource.Nd
import com.ironsource.O9
import com.ironsource.Pd
import com.ironsource.Qf
import com.ironsource.Rd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.tech.mobile.analytics.RealRatBackend
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.feature.search.screen.SearchActivity
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBannerVideoListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdInfo
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAdVideoListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleLoadListener
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangleVideoListener
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker_AmoAd
import jp.tjkapp.adfurikunsdk.moviereward.RectangleMediatorPassive
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher

class DispatchRunnable5(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Casting a null target or argument to a non-null type throws, so only branches whose
        // casts use nullable types accept null.
        when (this.opcode) {
            0 -> {
                val worker = this.target as NativeAdWorker
                val error = this.argument as AdfurikunMovieError
                // The new error keeps the original error type but replaces its list with a single
                // AdNetworkError for this worker's adNetworkKey.
                val errors = ArrayList<AdNetworkError>()
                errors.add(AdNetworkError(worker.adNetworkKey))
                val movieError = AdfurikunMovieError(error.errorType, errors)
                // The three listeners are tried independently and null ones are skipped, so zero
                // to three callbacks fire, all with the same worker.d and error.
                val rectangleListener: AdfurikunRectangleVideoListener? = worker.D
                rectangleListener?.onRectangleViewPlayFail(worker.d, movieError)
                val bannerListener: AdfurikunBannerVideoListener? = worker.E
                bannerListener?.onBannerViewPlayFail(worker.d, movieError)
                val nativeAdListener: AdfurikunNativeAdVideoListener? = worker.F
                nativeAdListener?.onNativeAdViewPlayFail(worker.d, movieError)
            }
            1 -> {
                val worker = this.target as NativeAdWorker
                val info = this.argument as AdfurikunNativeAdInfo
                // The worker itself is passed along with the info; with no listener set, the info
                // is dropped.
                val listener: NativeAdWorker.WorkerListener? = worker.C
                listener?.onLoadSuccess(worker, info)
            }
            2 -> NativeAdWorker_AmoAd.r(
                this.target as NativeAdWorker_AmoAd, this.argument as AMoAdNativeViewManager
            )
            3 -> Nd.h(this.target as Nd, this.argument as IronSourceError)
            // Opcodes 4 and 5 use two different NetworkTypeObserver classes. Opcode 4 goes through
            // a static helper, while opcode 5 is handled inline.
            4 -> NetworkTypeObserver.a(
                this.target as NetworkTypeObserver, this.argument as NetworkTypeObserver.Listener
            )
            5 -> {
                // The network type is read from the observer when the Runnable runs, not when it
                // was created.
                val observer = this.target as androidx.media3.common.util.NetworkTypeObserver
                (this.argument as BandwidthNetworkListener).onNetworkTypeChanged(observer.networkType)
            }
            6 -> Pd.b(this.target as Pd, this.argument as O9)
            7 -> Pd.c(this.target as Pd, this.argument as IronSourceError)
            8 -> PlayerView.a(this.target as PlayerView, this.argument as Bitmap)
            9 -> {
                val processor = this.target as Processor
                val id = this.argument as WorkGenerationalId
                // The loop runs while holding the monitor of processor.k, so it cannot interleave
                // with other blocks synchronized on that object. Size is read once, and each
                // listener gets the id with false.
                synchronized(processor.k) {
                    val listeners = processor.j
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as ExecutionListener).onExecuted(id, false)
                    }
                }
            }
            10 -> {
                // The cast to Lambda means a function that is not a Lambda subclass throws here.
                // Whatever the function returns is discarded.
                val function = this.target as Lambda<*>
                val value = this.argument
                (function as Function1<Any?, *>).invoke(value)
            }
            11 -> {
                // Unlike opcode 10, there is no Lambda cast here: any Function1 works, but the
                // argument must be an Exception.
                val callback = this.target as Function1<Exception, *>
                val error = this.argument as Exception
                callback.invoke(error)
            }
            12 -> Qf.g(this.target as Qf, this.argument as String)
            13 -> Rd.c(this.target as Rd, this.argument as IronSourceError)
            14 -> Rd.b(this.target as RewardedAd, this.argument as Rd)
            15 -> {
                val backend = this.target as RealRatBackend
                val data = this.argument as String
                // The data goes to backend.b and the counter g is incremented on every run,
                // whether or not the block below executes.
                backend.b.a(data)
                backend.g.incrementAndGet()
                val flag: AtomicBoolean = backend.m
                // The block runs only when both m and e.d are true. It stores 30000 in l and
                // clears m before calling f with h and null.
                if (flag.get() && backend.e.d.get()) {
                    backend.l.set(30000L)
                    flag.set(false)
                    backend.f(backend.h, null)
                }
            }
            16 -> {
                val mediator = this.target as RectangleMediatorPassive
                val errorType = this.argument as AdfurikunMovieError.MovieErrorType
                // The reported error pairs the given type with mediator.v. When E is null, nothing
                // is reported.
                val listener: AdfurikunRectangleLoadListener? = mediator.E
                listener?.onRectangleLoadError(
                    AdfurikunMovieError(errorType, mediator.v), mediator.b
                )
            }
            17 -> RemovalListeners.a(
                this.target as RemovalListener<Any?, Any?>,
                this.argument as RemovalNotification<Any?, Any?>
            )
            // trySetResult does not throw on an already completed task; a repeated run leaves the
            // first result in place.
            18 -> (this.target as TaskCompletionSource<DataSnapshot>)
                .trySetResult(this.argument as DataSnapshot)
            19 -> ResourcesCompat.FontCallback.a(
                this.target as ResourcesCompat.FontCallback, this.argument as Typeface
            )
            20 -> SchedulerCoroutineDispatcher.a(
                this.target as CancellableContinuation<Unit>,
                this.argument as SchedulerCoroutineDispatcher
            )
            21 -> SearchActivity.forwardAchievement(
                this.target as SearchActivity, this.argument as MissionAchievementData
            )
            22 -> ServerSideAdInsertionMediaSource.a(
                this.target as ServerSideAdInsertionMediaSource, this.argument as ImmutableMap<*, *>
            )
            23 -> ShowOperationState.b(this.target as ShowOperationState, this.argument as String)
            24 -> ShowOperationState.d(
                this.target as ShowOperationState,
                this.argument as UnityAds.UnityAdsShowCompletionState
            )
            25 -> SphericalGLSurfaceView.b(
                this.target as SphericalGLSurfaceView, this.argument as SurfaceTexture
            )
            26 -> {
                val view = this.target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
                val surfaceTexture = this.argument as SurfaceTexture
                // The old texture and surface are captured before the fields are overwritten.
                val oldSurfaceTexture: SurfaceTexture? = view.g
                val oldSurface: Surface? = view.h
                val newSurface = Surface(surfaceTexture)
                view.g = surfaceTexture
                view.h = newSurface
                // Listeners receive the new Surface before the old pair is released. Either old
                // value may be null, in which case nothing is released for it.
                for (listener in view.a) {
                    listener.onVideoSurfaceCreated(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            27 -> {
                val provider = this.target as SplashScreenViewProvider
                val listener = this.argument as SplashScreen.OnExitAnimationListener
                // The splash view is raised above its siblings before the listener is invoked with
                // the provider.
                provider.view.bringToFront()
                listener.onSplashScreenExit(provider)
            }
            28 -> {
                val webView: WebView = this.target as SpsWebView
                // The argument is only compared, never loaded: a differing URL reloads the current
                // page rather than navigating to it. A null current URL means no reload.
                val url = this.argument as String
                // Reload only when the current page differs from the given URL.
                if (webView.url != null && webView.url != url) {
                    webView.reload()
                }
            }
            else -> Store.a(this.target as Int?, this.argument as String)
        }
    }

    /**
     * This shortcut sets opcode 10, and the Lambda cast happens at construction, so a non-Lambda
     * function fails here rather than in run().
     */
    constructor(function: Function1<*, *>, argument: Any?) : this(10, function as Lambda<*>, argument)
}
