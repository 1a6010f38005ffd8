/*
 * Routes many unrelated callback interfaces through one class. Each override casts target to the
 * type that callback needs and forwards to a method on it or to a static helper, returning
 * whatever that helper returns. Only then, execute, onApplyWindowInsets, accept and onComplete
 * read kind: each sends one or more named kinds to a specific branch and every other kind to a
 * fallback. The other overrides ignore kind entirely. An instance must be registered for an
 * interface whose cast matches its target, or the call throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Display
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.impl.WorkDatabase
import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.ironsource.A
import com.ironsource.B
import com.ironsource.D
import com.ironsource.H
import com.unity3d.services.core.webview.WebView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper
import jp.co.valvilio.slide.webview.view.WebViewActivity3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.b

/**
 * Shared callback holder: [kind] selects which wrapped callback this instance stands for,
 * [target] is the object the callback forwards to.
 */
class DelegatingCallback2(val target: Any?, val kind: Int) : Continuation<Any?, Any?>, OnDeferredDeeplinkResponseListener, CancellationSignal.OnCancelListener, Consumer<Any?>, OnCompleteListener<Any?>, MetricsLoggerClient.EngagementMetricsLoggerInterface, SynchronizationGuard.CriticalSection<Any?>, io.reactivex.functions.Consumer<Any?>, AnnouncementHelper.OnUpdateNotifyListener, EventListener.Factory, VideoFrameReleaseHelper.DisplayHelper.Listener, OnApplyWindowInsetsListener, WebViewCompat.WebViewStartUpCallback, SupportSQLiteOpenHelper.Factory, Function<Any?, Any?>, com.applovin.impl.s4.b, com.elvovia.ad.internal.context.k, com.applovin.impl.sdk.c.b, com.elvovia.ad.internal.view.f, D, MaxAdapter.OnCompletionListener, com.elvovia.ad.internal.ad_report.b, com.elvovia.ad.internal.view.a {
    /**
     * Kind 0 goes to SessionReportingCoordinator.b. Every other kind treats target as a
     * CountDownLatch and goes to Utils.a.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator?, task)
            else -> Utils.a(target as CountDownLatch?, task)
        }
    }

    override fun a(b: B?, h: H?): A? {
        return com.ironsource.ec.l(target as com.ironsource.ec?, b, h)
    }

    /**
     * Kinds 6 to 8 select the event store cleanup, the client-metrics load or Uploader.c. Any
     * other kind falls to WorkInitializer.a, so a WorkInitializer target needs a kind outside 6 to
     * 8.
     */
    override fun execute(): Any? {
        return when (kind) {
            6 -> (target as EventStore).cleanUp()
            7 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            8 -> Uploader.c(target as Uploader?)
            else -> WorkInitializer.a(target as WorkInitializer?)
        }
    }

    /**
     * A null uri is skipped, and a non-null one is stored through setAdjustDeeplinkUri. Returning
     * false tells the Adjust SDK not to open the deeplink itself.
     */
    override fun launchReceivedDeeplink(uri: Uri?): Boolean {
        val app = target as SlideApp
        if (uri != null) {
            app.deeplinkRepository.setAdjustDeeplinkUri(uri)
        }
        return false
    }

    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.a(target as AppLovinAdMapper?, input as com.applovin.impl.h5?)
    }

    override fun logEvent(bytes: ByteArray?) {
        TransportClientModule.a(target as Transport<ByteArray>?, bytes)
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics from the resources
     * of z.a. toInt truncates, so 10 at density 1.75 gives 17.5 and returns 17.
     */
    override fun a(value: Int): Int {
        val displayMetrics = (target as com.elvovia.ad.internal.z).a.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            displayMetrics
        ).toInt()
    }

    /**
     * Does nothing while adTracker.d is null. Otherwise that value is handed to f.c.
     */
    override fun a() {
        val adTracker = target as com.elvovia.ad.internal.ad.j
        val payload = adTracker.d ?: return
        adTracker.f.c(payload)
    }

    /**
     * Hit-tests the point through adLayouter.a and returns when nothing is there. It then routes
     * on the value e.a derives from the item's a. Values outside 1 to 8 do nothing.
     */
    override fun a(x: Float, y: Float) {
        val adLayouter = target as com.elvovia.ad.internal.layouter.e
        val item = adLayouter.a(x, y) ?: return
        when (com.elvovia.ad.e.a(item.a)) {
            1 -> {
                for (listener in adLayouter.d.c as CopyOnWriteArrayList<com.elvovia.ad.internal.hub.ad_instance.g>) {
                    (listener as com.elvovia.ad.f).h_3.g()
                }
            }
            2 -> {
                adLayouter.h.a()
            }
            3 -> {
                adLayouter.h.e()
            }
            4 -> {
                // Case 4 flips the sound mode for each listener in d.d. The new state copies the
                // current b, c and d fields and changes only the mode.
                for (listener in adLayouter.d.d as CopyOnWriteArrayList<com.elvovia.ad.internal.hub.ad_instance.h>) {
                    val soundState = (listener as com.elvovia.ad.f).n
                    val muted = soundState.a().a()
                    val updated: com.elvovia.ad.internal.soundstate.a
                    val stateListeners: ArrayList<Any?>
                    synchronized(soundState.a) {
                        val current = soundState.b
                        // 2 = sound on, 3 = muted: toggles the current state
                        val mode = if (muted) 2 else 3
                        updated = com.elvovia.ad.internal.soundstate.a(mode, current.b, current.c, current.d)
                        soundState.b = updated
                        // The listener list is copied while the lock is held. The posting loop
                        // below therefore runs without the lock and does not see later changes to
                        // soundState.c.
                        stateListeners = ArrayList<Any?>(soundState.c)
                    }
                    val size = stateListeners.size
                    var i = 0
                    while (i < size) {
                        val stateListener = stateListeners[i]
                        i++
                        val instance = stateListener as com.elvovia.ad.f
                        // Each state listener gets a HandlerTask carrying the new state on its own
                        // d_3 handler. Delivery therefore happens on that handler's thread, not
                        // the caller's.
                        instance.d_3.post(HandlerTask(0, instance, updated))
                    }
                }
            }
            5 -> {
                adLayouter.h.d()
            }
            6 -> {
                adLayouter.d.a()
            }
            7 -> {
                val link = item.h
                // Case 7 forwards the link only when it is non-null.
                if (link != null) {
                    adLayouter.d.c(link)
                }
            }
            8 -> {
                adLayouter.h.c()
            }
        }
    }

    override fun a(event: com.applovin.impl.sdk.c.a?) {
        com.applovin.impl.sdk.d.b(target as com.applovin.impl.sdk.d?, event)
    }

    override fun a(l: com.elvovia.ad.internal.l?) {
        (target as FiveCornerAdListener).a(l)
    }

    /**
     * Passes flag through unchanged and narrows result to p2 and error to Exception. Either may be
     * null.
     */
    override fun a(flag: Boolean, result: Any?, error: Any?) {
        com.applovin.impl.c6.f(
            target as com.applovin.impl.c6?,
            flag,
            result as com.applovin.impl.p2?,
            error as Exception?
        )
    }

    override fun onCancel() {
        (target as SpecialEffectsController.Operation).a()
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Kind 15 lets the Unity WebView handle the insets. Any other kind treats target as
        // WebViewActivity3.
        when (kind) {
            15 -> return WebView.a(target as WebView?, v, insets)
            else -> {
                val activity = target as WebViewActivity3
                val barsVisible = insets.k(2) || insets.k(1)
                // The window's insets controller is changed only when isGeolocationGranted is set
                // and either k query on the insets is true.
                if (activity.isGeolocationGranted && barsVisible) {
                    val window = activity.window
                    val decorView = activity.window.decorView
                    WindowInsetsControllerCompat(
                        decorView,
                        window
                    ).apply {
                        setSystemBarsBehavior(2)
                        a(519)
                    }
                }
                // Both paths of this branch return ViewCompat.t applied to the original insets,
                // whether or not the controller was changed.
                return ViewCompat.t(v, insets)
            }
        }
    }

    /**
     * Posts the start-up result to the wrapped callback on the main looper through a
     * PairedRunnable, so the callback runs on the main thread whichever thread reports success. A
     * new Handler is created on each call.
     */
    override fun onSuccess(result: WebViewStartUpResult) {
        val callback = target as WebViewCompat.WebViewStartUpCallback?
        Handler(Looper.getMainLooper()).post(PairedRunnable(16, callback, result))
    }

    override fun accept(value: Any?) {
        // Kind 3 appends each cue batch to an ImmutableList builder. Any other kind passes the
        // value to ValueReceiver.
        when (kind) {
            3 -> (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
            else -> (target as ValueReceiver).invoke(value)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 4 completes a CompletableDeferred from the finished task through the coroutines
        // tasks helper b. Any other kind cancels a ScheduledFuture and, because of the false
        // argument, does not interrupt it if it is already running.
        when (kind) {
            4 -> b(target as CompletableDeferred<Any?>, task)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onCompletion(
        status: MaxAdapter.InitializationStatus?,
        message: String?
    ) {
        com.applovin.impl.mediation.f.b(target as com.applovin.impl.s4?, status, message)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper?, display)
    }

    /**
     * Builds the helper for the target Context with the given configuration through
     * WorkDatabase.Companion.a.
     */
    override fun a(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(
            target as Context,
            configuration
        )
    }

    override fun onNewUpdateNotify(hasUpdate: Boolean?) {
        val viewModel = target as UserViewModel
        // hasUpdate must be non-null, since !! throws on null. true turns on both badges, while
        // false leaves them unchanged rather than clearing them.
        if (hasUpdate!!) {
            viewModel.announcementBadgeState.value = true
            viewModel.hamburgerMenuBadgeState.value = true
        }
    }

    /**
     * Each new call gets the EventListener that Util.a returns for the shared target listener and
     * that call.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener?, call)
    }
}
