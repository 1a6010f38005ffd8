/*
 * Forwards each callback interface to a single call. Every method casts `target` and `argument` to
 * the types it needs and passes them on, together with its own inputs; a mismatched pair throws
 * `ClassCastException`. Only `apply`, `execute` and `onComplete` read `kind`, so every other
 * method acts the same for any kind. `attachCompleter` shares one flag between a cancellation
 * listener and the submitted work. `onResponse` stores a lottery result and, once the animation
 * has finished, charges coins and reveals a card.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.RateLimit
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.ironsource.W6
import com.ironsource.X6

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.RxConvertKt

import timber.log.Timber

// One callback object whose behaviour depends on kind; target and argument are the captured values.
class DelegatingCallback : OnCompleteListener<Any?>, FirebaseInAppMessagingDisplay, io.reactivex.functions.Function<Any?, Any?>, MaybeOnSubscribe<Any?>, ResponseListener, Deferred.DeferredHandler<Any?>, ObservableOnSubscribe<Any?>, TextRangeScopeMeasurePolicy, SynchronizationGuard.CriticalSection<Any?>, CallbackToFutureAdapter.Resolver<Any?>, W6.a.a, androidx.arch.core.util.Function<Any?, Any?>, com.elvovia.ad.internal.context.j, com.applovin.impl.s2.a, com.applovin.impl.u0.c {

    /**
     * `apply` branches on 2, 3, 4, 6 and 10, `execute` on 13, and `onComplete` on 0; any other
     * value takes the default branch of whichever method runs.
     */
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Stores the executor as `target` and the function as `argument`, the pair `attachCompleter`
     * casts back.
     */
    constructor(target: Executor, argument: Function0<*>) : this(15, target, argument)

    /**
     * Ignores `kind` and forwards both captured values together with both arguments.
     */
    override fun a(value: com.applovin.impl.j2, result: com.applovin.impl.r2) {
        com.applovin.impl.d7.a(target as com.applovin.impl.d7, argument as com.applovin.impl.sdk.k, value, result)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Each branch passes the mapper input as the last argument, typed for that branch. Any
            // kind not listed, such as 0 or 15, takes the last branch and casts `argument` to
            // `MotionEvent`.
            2 -> ImpressionStorageClient.d(target as ImpressionStorageClient, argument as CampaignImpression, input as CampaignImpressionList)
            3 -> ImpressionStorageClient.b(target as ImpressionStorageClient, argument as HashSet<*>, input as CampaignImpressionList)
            4 -> InAppMessageStreamManager.a(target as InAppMessageStreamManager, argument as Maybe<*>, input as CampaignImpressionList)
            6 -> InAppMessageStreamManager.E(target as InAppMessageStreamManager, argument as CampaignImpressionList, input as InstallationIdResult)
            // For kind 10, `target` is a proto rate limit rather than a client object.
            10 -> RateLimiterClient.f(target as RateLimitProto.RateLimit, argument as RateLimit, input as RateLimitProto.Counter)
            else -> com.applovin.impl.sdk.ad.b.x(target as com.applovin.impl.sdk.ad.b, argument as MotionEvent, input as com.applovin.impl.h5)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val executor = target as Executor
        val invoke = argument as Function0<*>
        // The same `AtomicBoolean` is handed to both the listener and the submitted runnable, so
        // both share one flag.
        val result = AtomicBoolean(false)
        val future = AtomicFlagRunnable(result, 1)
        val internalFuture = completer.c
        // The listener is added before the work is submitted. On `DirectExecutor` it runs on
        // whatever thread completes the future; it is skipped when `completer.c` is null.
        internalFuture?.addListener(future, DirectExecutor.INSTANCE)
        executor.execute(CompleterRunnable(result, completer, invoke))
        // The returned object only labels the future; the real result reaches the future through
        // `completer`.
        return Unit
    }

    override fun c(emitter: ObservableEmitter<Any?>) {
        // `target` must be the `CoroutineContext` and `argument` the `Flow` that feed the emitter.
        RxConvertKt.a(target as CoroutineContext, argument as Flow<*>, emitter)
    }

    override fun cancel() {
        // Both values were captured at construction; the call's own state plays no part.
        X6.a.b(target as Handler, argument as Runnable)
    }

    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // The activity is the one captured at construction, not necessarily the one in front when
        // the message arrives.
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(target as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay, argument as Activity, inAppMessage, callbacks)
    }

    override fun execute(): Any? {
        // Kind 13 passes an `Iterable` to `Uploader.e`; every other kind passes a `HashMap` to
        // `Uploader.h`.
        return if (kind != 13) {
            Uploader.h(target as Uploader, argument as HashMap<*, *>)
        } else {
            Uploader.e(target as Uploader, argument as Iterable<*>)
        }
    }

    override fun handle(provider: Provider<Any?>) {
        // Both handlers receive the same provider, the first before the second; if the first
        // throws, the second never runs.
        val first = target as Deferred.DeferredHandler<Any?>
        val second = argument as Deferred.DeferredHandler<Any?>
        first.handle(provider)
        second.handle(provider)
    }

    override fun measure(scope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
        // `kind` is ignored; the measure result comes from `TextLinkScope.a`.
        return TextLinkScope.a(target as TextLinkScope, argument as AnnotatedString.Range<*>, scope)
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 0 hands the task to `EnhancedIntentService`; any other kind treats it as a
        // review-info request.
        if (kind != 0) {
            // The weak reference lets the activity be collected; if it is gone when the task
            // completes, no review flow starts.
            val reviewFlowLauncher = target as WeakReference<Activity>
            val component = argument as InAppReviewHelper
            // A failed task does nothing, and its result is not read, since reading a failed
            // task's result throws.
            if (task.isSuccessful) {
                val reviewInfo = task.result as ReviewInfo
                reviewFlowLauncher.get()?.let { activity ->
                    val launchReviewFlow = InAppReviewHelper.getReviewManager(component).launchReviewFlow(activity, reviewInfo)
                    Timber.a.a("start review flow")
                    // The success listener wraps the helper with code 23 and wrapper kind 6. The
                    // failure listener is a separate object built with 19.
                    launchReviewFlow.addOnSuccessListener(DelegatingCallback3(DispatchFunction(component, 23), 6))
                    launchReviewFlow.addOnFailureListener(CampaignDisplayCache(19))
                }
            }
        } else {
            EnhancedIntentService.b(target as EnhancedIntentService, argument as Intent, task)
        }
    }

    override fun onResponse(response: Any?) {
        val activity = target as LuckyCoinChallengeActivity
        val v = argument as View
        // The response may be null, and it is stored as is.
        val res = response as SlideLuckyCoinLotteryResponse?
        activity.userViewModel.delegate.notifyResponse()
        activity.lotteryResult = res
        // The flag is set on every response, whether or not a card is revealed.
        activity.waitingForResult = true
        // Before the animation finishes, the result is only stored; no coins are taken and no card
        // is shown here.
        if (activity.animationFinished) {
            val pref = LuckyCoinPref.getInstance(activity)
            // Deduct five coins, never going below zero.
            var coins = pref.getTotalCoins() - 5
            if (coins < 0) coins = 0
            // `apply` updates the in-memory preferences at once and writes to disk in the
            // background.
            pref.prefs.edit().putInt("totalCoins", coins).apply()
            // Only the four card ids reveal an image; any other view id still costs the coins but
            // reveals nothing.
            when (v.id) {
                R.id.card1 -> activity.revealCard(activity.card1Image)
                R.id.card2 -> activity.revealCard(activity.card2Image)
                R.id.card3 -> activity.revealCard(activity.card3Image)
                R.id.card4 -> activity.revealCard(activity.card4Image)
            }
        }
    }

    override fun a(value: com.applovin.impl.u0.b) {
        // Passes the captured pair on with the status value; `kind` plays no part.
        com.applovin.impl.u0.e(target as com.applovin.impl.u0, argument as com.applovin.impl.u0.c, value)
    }

    override fun a(emitter: MaybeEmitter<Any?>) {
        // Here `target` is the task and `argument` the executor, and the emitter is narrowed to a
        // nullable impression list.
        InAppMessageStreamManager.D((target as Task<*>), (argument as Executor), (emitter as MaybeEmitter<CampaignImpressionList?>))
    }

    override fun a() {
        (target as FiveContextReceiver).receive(argument as com.elvovia.ad.internal.context.h)
    }
}
