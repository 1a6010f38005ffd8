/*
 * Packs a target, an argument and an extra argument so that a later run call carries them to one
 * of thirty deferred calls, picked by variant. Most cases cast the three objects to the types a
 * static helper expects and call it; cases 8 and 17 carry their logic inline. The casts are
 * unchecked, so a variant paired with the wrong argument types shows up only when run throws
 * ClassCastException. Apart from the per-worker lock in case 17 nothing is synchronized, so any
 * ordering between runs comes from whatever executes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.elvovia.ad.internal.view.G;
import com.ironsource.Z8;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.vb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredDispatchRunnable implements Runnable {
    // Selects which deferred call is run with the three stored arguments.
    public final int variant;
    /**
     * Receiver or first parameter. In cases 11, 15, 19, 20, 22, 23, 24 and 25 it is not the
     * helper's own class but some other value, such as a WebView, a listener or a context.
     */
    public final Object target;
    /**
     * Second value. Case 14 casts it to Long, so a null passes through there, while any non-Long
     * value throws.
     */
    public final Object argument;
    /**
     * Third value. Case 14 passes it without a cast, so there it may be of any type.
     */
    public final Object extraArgument;

    public DeferredDispatchRunnable(Object target, Object argument, int i, Object extraArgument) {
        this.variant = i;
        this.target = target;
        this.argument = argument;
        this.extraArgument = extraArgument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // No state is kept between runs; each run reads the three fields once and casts them for
        // its case. Any variant above 28 or below 0 takes the default branch.
        switch (this.variant) {
            case 0:
                com.ironsource.e2.b((com.ironsource.e2) this.target, (ImpressionDataListener) this.argument, (Z8) this.extraArgument);
                return;
            case 1:
                com.applovin.impl.e2.a((com.applovin.impl.e2) this.target, (com.applovin.impl.d2) this.argument, (List) this.extraArgument);
                return;
            case 2:
                com.applovin.impl.f1.a((com.applovin.impl.f1) this.target, (List) this.argument, (CustomTabsSession) this.extraArgument);
                return;
            case 3:
                com.applovin.impl.f1.b((com.applovin.impl.f1) this.target, (com.applovin.impl.g1) this.argument, (CustomTabsSession) this.extraArgument);
                return;
            case 4:
                com.applovin.impl.f4.d((com.applovin.impl.f4) this.target, (String) this.argument, (Runnable) this.extraArgument);
                return;
            case 5:
                com.applovin.impl.f4.f((com.applovin.impl.f4) this.target, (View) this.argument, (List) this.extraArgument);
                return;
            case 6:
                com.applovin.impl.mediation.h.p((com.applovin.impl.mediation.h) this.target, (String) this.argument, (Runnable) this.extraArgument);
                return;
            case 7:
                com.applovin.impl.mediation.h.c((com.applovin.impl.mediation.h) this.target, (com.applovin.impl.y2) this.argument, (Runnable) this.extraArgument);
                return;
            case 8:
                com.elvovia.ad.internal.ad.j adTracker = (com.elvovia.ad.internal.ad.j) this.target;
                com.elvovia.ad.internal.ad.g ad = (com.elvovia.ad.internal.ad.g) this.argument;
                G callbackView = (G) this.extraArgument;
                // getClass throws NullPointerException if the target is null, before any other
                // work in this case.
                adTracker.getClass();
                String str = ad.c;
                // An ad whose c is null skips the call on the tracker's f but still reaches the
                // view's a below.
                if (str != null) {
                    adTracker.f.c(str);
                }
                // The view's a runs whether or not the string was null.
                callbackView.a();
                return;
            case 9:
                com.inmobi.media.ja.a((com.inmobi.media.ja) this.target, (com.inmobi.media.g1) this.argument, (Context) this.extraArgument);
                return;
            case 10:
                com.inmobi.media.ja.a((com.inmobi.media.ja) this.target, (com.inmobi.media.ci) this.argument, (Context) this.extraArgument);
                return;
            case 11:
                com.applovin.impl.k7.b((com.applovin.impl.sdk.k) this.target, (String) this.argument, (com.applovin.impl.sdk.ad.b) this.extraArgument);
                return;
            case 12:
                com.inmobi.media.l1.a((com.inmobi.media.l1) this.target, (Function0) this.argument, (Function1) this.extraArgument);
                return;
            case 13:
                com.applovin.impl.l8.a((com.applovin.impl.l8) this.target, (com.applovin.impl.sdk.network.e) this.argument, (AppLovinPostbackListener) this.extraArgument);
                return;
            case 14:
                // Case 14 is the only case that hands the extra argument over uncast.
                com.applovin.impl.sdk.n.a((com.applovin.impl.sdk.n) this.target, (Long) this.argument, this.extraArgument);
                return;
            case 15:
                com.applovin.impl.o8.b((WebView) this.target, (String) this.argument, (com.applovin.impl.s4) this.extraArgument);
                return;
            case 16:
                com.applovin.impl.p5.e((com.applovin.impl.p5) this.target, (com.applovin.impl.d5) this.argument, (com.applovin.impl.c5.a) this.extraArgument);
                return;
            case 17:
                com.elvovia.ad.internal.s session = (com.elvovia.ad.internal.s) this.target;
                com.elvovia.ad.internal.context.g adContext = (com.elvovia.ad.internal.context.g) this.argument;
                com.elvovia.ad.internal.l adError = (com.elvovia.ad.internal.l) this.extraArgument;
                com.elvovia.ad.internal.hub.global.b globalAdHandle = session.c;
                // A single beacon is built from the context, the error and the value of
                // session.b.a(), with 0L and nulls in the other slots, and every listener shares
                // it.
                com.elvovia.ad.internal.beacon.c beacon = new com.elvovia.ad.internal.beacon.c(null, adContext, adError, session.b.a(), 0L, null, null);
                // The list is a CopyOnWriteArrayList, so the loop walks the snapshot taken when it
                // began; listeners added or removed meanwhile do not disturb it.
                for (com.elvovia.ad.internal.hub.global.c listener : (CopyOnWriteArrayList<com.elvovia.ad.internal.hub.global.c>) globalAdHandle.d) {
                    com.elvovia.ad.internal.w worker = (com.elvovia.ad.internal.w) listener;
                    // h and f are read while the worker's e lock is held; the task submission
                    // below happens only after the lock is released.
                    synchronized (worker.e) {
                        com.elvovia.ad.internal.tracking_data.d trackingData = worker.h;
                        // A worker skips this beacon when its tracking data is present and its a()
                        // returns true.
                        if (trackingData != null && trackingData.a()) {
                            continue;
                        }
                        // A worker also skips when its f already contains the key found at
                        // beacon.c.a.a.
                        if (worker.f.contains(beacon.c.a.a)) {
                            continue;
                        }
                    }
                    // Each worker that is not skipped gets its own background task, built from the
                    // shared beacon and that worker's a and b, and handed to its d.
                    worker.d.c(new com.elvovia.ad.internal.bgtask.f(beacon, worker.a, worker.b));
                }
                // After the loop, the session's d receives adError.a.b, whether or not any task
                // was queued.
                session.d.b(adError.a.b);
                return;
            case 18:
                com.applovin.impl.s4.e((com.applovin.impl.s4) this.target, (Executor) this.argument, (com.applovin.impl.s4.b) this.extraArgument);
                return;
            case 19:
                com.applovin.impl.t2.E((MaxAdReviewListener) this.target, (String) this.argument, (MaxAd) this.extraArgument);
                return;
            case 20:
                com.inmobi.media.tj.a((com.inmobi.media.wj) this.target, (ImageView) this.argument, (Pair) this.extraArgument);
                return;
            case 21:
                // The latch is handed over as is; this runnable never counts it down itself.
                com.ironsource.sdk.controller.v.b((com.ironsource.sdk.controller.v) this.target, (Context) this.argument, (CountDownLatch) this.extraArgument);
                return;
            case 22:
                com.inmobi.media.va.a((com.inmobi.media.ci) this.target, (com.inmobi.media.va) this.argument, (String) this.extraArgument);
                return;
            case 23:
                com.ironsource.vb.d((Context) this.target, (LevelPlayInitRequest) this.argument, (LevelPlayInitListener) this.extraArgument);
                return;
            case 24:
                com.ironsource.vb.b((com.ironsource.ne) this.target, (LevelPlayInitListener) this.argument, (com.ironsource.ne) this.extraArgument);
                return;
            case 25:
                vb$a.b((LevelPlayInitListener) this.target, (com.ironsource.l5) this.argument, (com.ironsource.ne) this.extraArgument);
                return;
            case 26:
                com.applovin.impl.w1.f((com.applovin.impl.w1) this.target, (com.applovin.impl.b) this.argument, (com.applovin.impl.s4) this.extraArgument);
                return;
            case 27:
                com.ironsource.x2.K((com.ironsource.x2) this.target, (View) this.argument, (FrameLayout.LayoutParams) this.extraArgument);
                return;
            case 28:
                com.inmobi.media.y3.a((com.inmobi.media.y3) this.target, (ViewGroup) this.argument, (com.inmobi.media.vo) this.extraArgument);
                return;
            default:
                com.applovin.impl.z0.b((com.applovin.impl.z0) this.target, (com.applovin.impl.v0) this.argument, (Activity) this.extraArgument);
                return;
        }
    }
}
