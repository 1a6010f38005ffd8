/*
 * Routes callbacks from several SDK listener interfaces to static or instance handlers. The three
 * constructor references (target, payload, extra) become the handler's leading arguments, and the
 * callback's own arguments follow them. Where an interface method has more than one handler,
 * caseId chooses which one runs. Each method casts the references to the types its handler
 * expects, so a mismatched pairing fails with a ClassCastException only when the callback fires.
 * Apart from the four constructor values, nothing is kept here; the SDK-initialization path caches
 * listener objects on the worker it configures.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Pair
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.transition.Transition
import androidx.work.DirectExecutor

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinPostbackListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.elvovia.ad.AdReportDialogActivity
import com.elvovia.ad.internal.view.F
import com.elvovia.ad.internal.view.G
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkSetting
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_AppLovin
import jp.tjkapp.adfurikunsdk.moviereward.`AdNetworkWorker_AppLovin$adPlaybackListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.`AdNetworkWorker_AppLovin$displayListener$1`
import jp.tjkapp.adfurikunsdk.moviereward.BannerWorker_AppLovin
import jp.tjkapp.adfurikunsdk.moviereward.`BannerWorker_AppLovin$adLoadListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.`BannerWorker_AppLovin$adViewEventListener$1$1`
import jp.tjkapp.adfurikunsdk.moviereward.`BannerWorker_AppLovin$displayListener$1`

/**
 * Forwards SDK callbacks to the handler selected by [caseId].
 */
class CallbackDispatcher(val target: Any?, val payload: Any?, val caseId: Int, val extra: Any?) :
    AppLovinSdk.SdkInitializationListener,
    Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    CancellationSignal.OnCancelListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    com.applovin.impl.s4.a<Any?>,
    OnSuccessListener<Any?>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.elvovia.ad.internal.ad_check.c,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    com.elvovia.ad.internal.ad_report.c,
    com.applovin.impl.s4.b<Any?>,
    com.applovin.impl.s2.a {

    /**
     * caseId 18 passes the item and status to p.d with an sdk.k as payload and an n as extra. Any
     * other caseId passes them to q.c with a List as payload and an sdk.k as extra, so the
     * expected payload and extra types depend on the case.
     */
    override fun a(item: com.applovin.impl.j2, status: com.applovin.impl.r2) {
        when (caseId) {
            18 -> com.applovin.impl.p.d(
                target as com.applovin.impl.p,
                payload as com.applovin.impl.sdk.k,
                extra as com.applovin.impl.n,
                item,
                status)
            else -> com.applovin.impl.q.c(
                target as com.applovin.impl.q,
                payload as List<*>,
                extra as com.applovin.impl.sdk.k,
                item,
                status)
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter. The target must be an Executor, the payload a String
     * tag and the extra the block to run.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = target as Executor
        val tag = payload as String
        val block = extra as () -> Unit

        // The same AtomicBoolean goes to both the runnable registered on completer.c and the task
        // queued on the executor, so these two objects share it.
        val flag = AtomicBoolean(false)
        val flagRunnable = AtomicFlagRunnable(flag, 0)
        // The listener is registered with DirectExecutor before the task is queued. It is not
        // registered at all when completer.c is null.
        completer.c?.addListener(flagRunnable, DirectExecutor.INSTANCE)

        executor.execute(CompleterTask(flag, completer, 22, block))
        // CallbackToFutureAdapter uses the returned tag in the future's toString, which is useful
        // when debugging.
        return tag
    }

    /**
     * This critical section runs under a SynchronizationGuard and returns DefaultScheduler.a's
     * result unchanged.
     */
    override fun execute(): Any? = DefaultScheduler.a(target as DefaultScheduler, payload as TransportContext, extra as EventInternal)

    /**
     * A non-null target runnable replaces the default action entirely. Only when target is null is
     * the transition cancelled and then extra run, in that order.
     */
    override fun onCancel() {
        val runnable = target as Runnable?
        val transition = payload as Transition
        val cancelAction = extra as Runnable

        if (runnable == null) {
            transition.cancel()
            cancelAction.run()
        } else runnable.run()
    }

    /**
     * Both the FormError held in extra and the one reported now are passed on, so the handler
     * receives two errors.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a.c(
            target as com.applovin.impl.privacy.cmp.a,
            payload as com.applovin.impl.privacy.cmp.a.a,
            extra as FormError,
            formError)
    }

    /**
     * This callback has no arguments of its own, so everything the handler needs, including the
     * Activity, comes from the constructor.
     */
    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a.b(
            target as com.applovin.impl.privacy.cmp.a,
            payload as Activity,
            extra as com.applovin.impl.privacy.cmp.a.a)
    }

    /**
     * caseId 0 configures a full-screen AdNetworkWorker_AppLovin; any other caseId configures a
     * BannerWorker_AppLovin. Both branches first apply the test-mode setting and user id to the
     * SDK. Both mark the worker initialized only after its ad objects and listeners exist.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val contextArg = extra
        val worker = payload
        val sdk = target as AppLovinSdk
        when (caseId) {
            0 -> {
                val lovin = worker as AdNetworkWorker_AppLovin
                val context = contextArg as Context

                AdNetworkSetting.setAppLovin(sdk, lovin.mIsTestMode)
                sdk.settings.userIdentifier = lovin.mUserAdId

                // When lovin.g() is true, an interstitial is created and wired with listeners.
                // Otherwise an incentivized interstitial is created and no listeners are attached
                // here.
                if (lovin.g()) {
                    val dialog = AppLovinInterstitialAd.create(sdk, context)
                    lovin.W = dialog

                    // AppLovinInterstitialAd.create can yield null here. In that case W is stored
                    // as null and the listener setup is skipped, but the worker is still marked
                    // initialized.
                    if (dialog != null) {
                        // Each listener is created once and cached on the worker, so a repeated
                        // initialization reuses the existing instance.
                        if (lovin.d0 == null) lovin.d0 = AdClickForwarder(lovin, 0)
                        dialog.setAdClickListener(lovin.d0)

                        if (lovin.e0 == null) lovin.e0 = `AdNetworkWorker_AppLovin$displayListener$1`(lovin)
                        dialog.setAdDisplayListener(lovin.e0)

                        if (lovin.c0 == null) lovin.c0 = `AdNetworkWorker_AppLovin$adPlaybackListener$1$1`(lovin)
                        dialog.setAdVideoPlaybackListener(lovin.c0)
                    }
                } else {
                    // A non-null Z selects the zone-specific factory; a null Z falls back to the
                    // factory that takes only the SDK.
                    val zoneId = lovin.Z
                    lovin.X = zoneId?.let { AppLovinIncentivizedInterstitial.create(it, sdk) }
                        ?: AppLovinIncentivizedInterstitial.create(sdk)
                }

                lovin.setMIsSdkInitialized(true)
            } else -> {
                val lovin = worker as BannerWorker_AppLovin
                val context = contextArg as Context

                AdNetworkSetting.setAppLovin(sdk, lovin.mIsTestMode)
                sdk.settings.userIdentifier = lovin.mUserAdId

                // The banner view is built with BANNER size, lovin.N as its third argument and the
                // given Context.
                val view = AppLovinAdView(sdk, AppLovinAdSize.BANNER, lovin.N, context)

                if (lovin.O == null) lovin.O = `BannerWorker_AppLovin$adLoadListener$1$1`(lovin, lovin)
                view.setAdLoadListener(lovin.O)

                if (lovin.P == null) lovin.P = AdClickForwarder(lovin, 1)
                view.setAdClickListener(lovin.P)

                if (lovin.Q == null) lovin.Q = `BannerWorker_AppLovin$adViewEventListener$1$1`(lovin)
                view.setAdViewEventListener(lovin.Q)

                if (lovin.R == null) lovin.R = `BannerWorker_AppLovin$displayListener$1`(lovin)
                view.setAdDisplayListener(lovin.R)

                // The view is stored on the worker only after all four listeners are attached.
                lovin.L = view
                lovin.setMIsSdkInitialized(true)
            }
        }
    }

    /**
     * caseIds 10 and 11 log an in-app message metric, with an error reason or a dismiss type
     * respectively, and read the success result as a nullable String. Any other caseId hands the
     * result to the rollouts handler as a nullable ConfigContainer.
     */
    override fun onSuccess(result: Any?) {
        when (caseId) {
            10 -> MetricsLoggerClient.b(
                target as MetricsLoggerClient,
                payload as InAppMessage,
                extra as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason,
                result as String?)
            11 -> MetricsLoggerClient.a(
                target as MetricsLoggerClient,
                payload as InAppMessage,
                extra as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType,
                result as String?)
            else -> RolloutsStateSubscriptionsHandler.a(
                target as RolloutsStateSubscriptionsHandler,
                payload as Task<*>,
                extra as RolloutsStateSubscriber,
                result as ConfigContainer?)
        }
    }

    /**
     * Whatever the chosen handler returns becomes the result of the continuation task. caseId 3
     * passes a completion source, flag and token source; other cases pass two tasks.
     */
    override fun then(task: Task<Any?>): Any? = when (caseId) {
        2 -> ConfigRealtimeHttpClient.b(
            target as ConfigRealtimeHttpClient,
            payload as Task<*>,
            extra as Task<*>,
            task)
        3 -> CrashlyticsTasks.a(
            target as TaskCompletionSource<*>,
            payload as AtomicBoolean,
            extra as CancellationTokenSource,
            task)
        else -> FirebaseRemoteConfig.i(
            target as FirebaseRemoteConfig,
            payload as Task<*>,
            extra as Task<*>,
            task)
    }

    /**
     * caseId 8 calls MediationServiceImpl.a with an h and an s4. Any other caseId calls
     * MediationServiceImpl.h with a y2 and an a.a. In both cases the value is read as a nullable
     * String.
     */
    override fun a(value: Any?) {
        when (caseId) {
            8 -> MediationServiceImpl.a(
                target as MediationServiceImpl,
                payload as com.applovin.impl.mediation.h,
                extra as com.applovin.impl.s4,
                value as String?)
            else -> MediationServiceImpl.h(
                target as MediationServiceImpl,
                payload as com.applovin.impl.y2,
                extra as com.applovin.impl.mediation.ads.a.a,
                value as String?)
        }
    }

    /**
     * The callback's boolean and two nullable strings follow the listener and the String taken
     * from extra.
     */
    override fun a(flag: Boolean, first: Any?, second: Any?) {
        com.applovin.impl.l8.d(
            target as com.applovin.impl.l8,
            payload as AppLovinPostbackListener,
            extra as String,
            flag,
            first as String?,
            second as String?)
    }

    /**
     * Builds a report panel anchored to the bottom of the activity. Each reason in the payload
     * becomes a label paired with a callback chosen by that reason's kind.
     */
    override fun a(activity: AdReportDialogActivity) {
        val adReporter = target as com.elvovia.ad.internal.ad.j
        val reasons = payload as List<*>
        val reportText = extra as String
        val reportDialog = G(activity)

        val list = ArrayList<Pair<String, Any>>()
        // This unchecked cast succeeds for any list. An element of another type fails only when
        // its fields are read inside the loop.
        for (reason in reasons as List<com.elvovia.ad.internal.ad.g>) {
            val label = reason.a
            // Kind 0 gives a ReportViewCallback and kind 1 a ReportDialogCallback carrying the
            // report text. Kind 2 gives a ReportOptionCallback bound to that reason, and any other
            // kind throws RuntimeException.
            val kind = com.elvovia.ad.e.a(reason.b)
            val o: Any
            when {
                kind != 0 -> when {
                    kind == 1 -> {
                        o = ReportDialogCallback(adReporter, activity, reportDialog, reportText)
                    } kind == 2 -> {
                        o = ReportOptionCallback(adReporter, reason, 8, reportDialog)
                    } else -> throw RuntimeException()
                } else -> {
                    o = ReportViewCallback(9, adReporter, reportDialog)
                }
            }
            // Entries keep the order of the payload's reasons.
            list.add(Pair(label, o))
        }

        val reportContent = com.elvovia.ad.internal.view.c(
            activity,
            list,
            CoreCallback(adReporter.e, 29),
            ReportViewListener(reportDialog, 0)
        )

        val hostActivity = reportDialog.a
        F(hostActivity).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            // The insets listener is attached only on API level 35 and above; older levels get no
            // inset handling here.
            if (Build.VERSION.SDK_INT >= 35) ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(3))

            addView(reportContent)
            // setOnClickListener makes the view clickable even with a null listener. Taps on the
            // panel are therefore consumed here and never reach the content view's listener.
            setOnClickListener(null)
        }.also {
            // The content view's background is made fully transparent (color 0). Its click
            // listener handles taps that land outside the panel.
            hostActivity.findViewById<ViewGroup>(android.R.id.content).apply {
                setBackgroundColor(0)
                setOnClickListener(ReportClickListener(reportDialog, 3))
                addView(it)
            }
        }
    }

    /**
     * The list is not processed on the calling thread. It is posted through selector.d together
     * with the context and callback, so the handling runs later.
     */
    override fun a(list: List<*>) {
        val selector = target as com.elvovia.ad.internal.adselector.a
        val selectionContext = payload as com.elvovia.ad.internal.context.i
        val callback = extra as com.elvovia.ad.internal.adselector.b
        selector.d.post(DeferredCall(23, selector, list, selectionContext, callback))
    }

}
