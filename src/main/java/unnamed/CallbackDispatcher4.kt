/*
 * Packages one deferred callback as a Runnable. A constructor stores a receiver, two arguments, a
 * Boolean flag and a mode number, and run() later casts those stored values to the types the
 * chosen mode expects and passes them to a single static call. Mode 0 hands the fragments of two
 * fragment operations to FragmentTransition, while modes 1 to 11 and the fallback forward to SDK
 * and networking helpers. Every field is typed Any?, so a wrong pairing of mode and values is not
 * caught at construction; it only throws when run() executes its cast.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController

import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.metadata.EventMetadata
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.vungle.ads.internal.network.TpatRequest
import com.vungle.ads.internal.network.TpatSender

/**
 * Runnable that forwards its stored receiver, two arguments and flag to the callback selected by [mode].
 */
class CallbackDispatcher4 : Runnable {

    /**
     * Selects the branch in run(): 0 to 11 each have their own branch, and any other value falls
     * through to the last one.
     */
    val mode: Int
    val receiver: Any?
    val firstArg: Any?
    val secondArg: Any?
    val flag: Boolean

    /** Mode 0: two fragment operations and their last-in views. */
    constructor(firstOp: SpecialEffectsController.Operation, lastOp: SpecialEffectsController.Operation, isLastInEffect: Boolean, lastInViews: ArrayMap<*, *>) {
        // This overload always sets mode to 0, so it can only build the fragment dispatcher; the
        // last-in view map is stored in secondArg and the effect flag in flag.
        mode = 0
        receiver = firstOp
        firstArg = lastOp
        flag = isLastInEffect
        secondArg = lastInViews
    }

    /**
     * The three general constructors store the same five fields and differ only in where the
     * Boolean sits in the parameter list, so the Boolean's position at a call site picks the
     * overload; run() reads the fields the same way whichever overload was used.
     */
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.flag = flag
    }

    constructor(receiver: Any?, flag: Boolean, firstArg: Any?, secondArg: Any?, mode: Int) {
        this.mode = mode
        this.receiver = receiver
        this.flag = flag
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(flag: Boolean, receiver: Any?, firstArg: Any?, secondArg: Any?, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun run() {
        when (mode) {
            0 -> {
                val firstOp = receiver as SpecialEffectsController.Operation
                val lastOp = firstArg as SpecialEffectsController.Operation
                val lastInViews = secondArg as ArrayMap<*, *>
                // The flag from the constructor is passed through unchanged as the third argument,
                // after the two operations' fragments.
                FragmentTransition.a(firstOp.fragment, lastOp.fragment, flag, lastInViews)
            }
            1 -> EventServiceImpl.a(receiver as EventServiceImpl, firstArg as String, secondArg as Map<*, *>, flag)
            2 -> HttpApiRequest.d(receiver as HttpApiRequest, flag, firstArg as Function1<Any?, Any?>, secondArg as Function2<Any?, Any?, Any?>)
            3 -> SessionReportingCoordinator.a(receiver as SessionReportingCoordinator, firstArg as CrashlyticsReport.Session.Event, secondArg as EventMetadata, flag)
            4 -> TpatSender.a(receiver as TpatSender, firstArg as TpatRequest, secondArg as String, flag)
            5 -> com.valvilio.gap.ads.client.api.service.HttpApiRequest.a(receiver as com.valvilio.gap.ads.client.api.service.HttpApiRequest, flag, firstArg as Function1<Any?, Any?>, secondArg as Function2<Any?, Any?, Any?>)
            // Modes 6 to 11 put the flag before the receiver in the call. Modes 2 and 5 put it
            // right after the receiver, and modes 1, 3 and 4 put it last.
            6 -> com.applovin.impl.t2.M(flag, receiver as MaxAdListener, firstArg as String, secondArg as MaxError)
            7 -> com.applovin.impl.t2.g(flag, receiver as MaxNativeAdListener, firstArg as MaxNativeAdView, secondArg as MaxAd)
            8 -> com.applovin.impl.t2.o(flag, receiver as MaxAdListener, firstArg as MaxAd, secondArg as MaxError)
            9 -> com.applovin.impl.t2.f(flag, receiver as MaxNativeAdListener, firstArg as String, secondArg as MaxError)
            10 -> com.applovin.impl.t2.L(flag, receiver as MaxAdExpirationListener, firstArg as MaxAd, secondArg as MaxAd)
            11 -> com.applovin.impl.t2.e(flag, receiver as MaxAdListener, firstArg as MaxAd, secondArg as MaxReward)
            else -> com.ironsource.sdk.controller.v.s.c(receiver as com.ironsource.sdk.controller.v.s, flag, firstArg as String, secondArg as String)
        }
    }
}
