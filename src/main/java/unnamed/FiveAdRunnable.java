/*
 * Runnable that replays one deferred callback, chosen by kind, from a shared target, payload and
 * timestamp triple. Kinds 0 to 3 hand the triple to media or ad SDK methods. The default path
 * handles an ad error: it builds an error beacon from the controller's state and queues it on each
 * eligible tracker. It then records the ERROR state and notifies the view listener and error
 * callback, but only once per controller, as guarded by the m flag.
 */
package unnamed;

import androidx.media3.common.util.Util;

import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.FiveAdViewEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.unity3d.mediation.LevelPlayAdError;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Target and payload types depend on kind. Kind 0 goes to the exoplayer2 video helper, and 1 calls
 * onRenderedFirstFrame on the media3 listener. Kind 2 takes an ironSource cb with a
 * LevelPlayAdError, and 3 an applovin i5 with a Thread. Other values take a elvovia r with an l
 * error. A mismatch throws ClassCastException.
 */
public final class FiveAdRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Millisecond value handed to every branch; in the default branch it is the playback position
     * recorded in the beacon.
     */
    public final long timestampMs;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.target, this.payload, this.timestampMs);
                return;
            case 1:
                // The media3 path reads the dispatcher's b listener and calls it directly on the
                // thread running this task.
                androidx.media3.exoplayer.video.VideoRendererEventListener videoRendererEventListener = ((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) this.target).b;
                int utilValue = Util.a;
                videoRendererEventListener.onRenderedFirstFrame(this.payload, this.timestampMs);
                return;
            case 2:
                com.ironsource.cb.r((com.ironsource.cb) this.target, this.timestampMs, (LevelPlayAdError) this.payload);
                return;
            case 3:
                com.applovin.impl.i5.a((com.applovin.impl.i5) this.target, (Thread) this.payload, this.timestampMs);
                return;
            default:
                com.elvovia.ad.internal.r adController = (com.elvovia.ad.internal.r) this.target;
                com.elvovia.ad.internal.l error = (com.elvovia.ad.internal.l) this.payload;
                long positionMs = this.timestampMs;
                com.elvovia.ad.internal.hub.global.b hub = adController.h;
                com.elvovia.ad.internal.context.h adContext = adController.f;
                com.elvovia.ad.internal.ad.a ad = adContext.a;
                com.elvovia.ad.internal.context.g slotContext = adContext.b.a;
                // Sound state is read from d when run() executes, not when the runnable was
                // created, so the beacon reflects the state at delivery time.
                com.elvovia.ad.internal.soundstate.a soundState = adController.d.a();
                com.elvovia.ad.internal.context.h lockedContext = adController.f;
                Long lockedValue;
                // h is read while holding the context's monitor and then boxed as a Long for the
                // beacon.
                synchronized (lockedContext) {
                    lockedValue = Long.valueOf(lockedContext.h);
                }
                com.elvovia.ad.internal.beacon.c beacon = new com.elvovia.ad.internal.beacon.c(ad, slotContext, error, soundState, positionMs, lockedValue, adController.f.g);
                // Queues the error beacon for every tracker that is neither suspended nor excluding this ad.
                Iterator<com.elvovia.ad.internal.hub.global.c> it = ((CopyOnWriteArrayList<com.elvovia.ad.internal.hub.global.c>) hub.d).iterator();
                while (it.hasNext()) {
                    com.elvovia.ad.internal.w tracker = (com.elvovia.ad.internal.w) it.next();
                    boolean skip = false;
                    // Both skip checks run under the tracker's e lock, and the enqueue below
                    // happens only after that lock is released.
                    synchronized (tracker.e) {
                        com.elvovia.ad.internal.tracking_data.d trackingData = tracker.h;
                        // A null tracking-data object does not cause a skip; only a non-null one
                        // whose a() returns true does.
                        if (trackingData != null && trackingData.a()) {
                            skip = true;
                        }
                        // Compares the beacon's c.a.a value against the tracker's f set, so a
                        // tracker whose set contains it receives nothing.
                        if (!skip && tracker.f.contains(beacon.c.a.a)) {
                            skip = true;
                        }
                    }
                    if (!skip) {
                        // Each queued task gets the same beacon plus that tracker's own a and b
                        // fields.
                        tracker.d.c(new com.elvovia.ad.internal.bgtask.f(beacon, tracker.a, tracker.b));
                    }
                }
                // The ERROR state is recorded on every run of this branch, even when listeners
                // were already notified by an earlier error.
                adController.c(com.elvovia.ad.internal.ad.beacon.e.ERROR);
                // m makes notification one-shot. The first error notifies and sets the flag; later
                // errors still send beacons but skip both listeners.
                if (!adController.m) {
                    com.elvovia.ad.internal.t notifier = adController.b;
                    FiveAdErrorCode fiveAdErrorCode = error.a.b;
                    // Both listeners are fetched through get() and may be null. For example, when
                    // only the error callback is present, only that one is called.
                    FiveAdViewEventListener fiveAdViewEventListener = (FiveAdViewEventListener) notifier.c.get();
                    if (fiveAdViewEventListener != null) {
                        fiveAdViewEventListener.onFiveAdViewError(notifier.a, fiveAdErrorCode);
                    }
                    com.elvovia.ad.internal.f errorCallback = (com.elvovia.ad.internal.f) notifier.d.get();
                    if (errorCallback != null) {
                        errorCallback.a(fiveAdErrorCode);
                    }
                    adController.m = true;
                    return;
                }
                return;
        }
    }

    /**
     * General constructor: the caller must pair the target and payload types with kind, because
     * run() casts them without checking.
     */
    public FiveAdRunnable(Object target, Object payload, long timestampMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.timestampMs = timestampMs;
    }

    /**
     * Fixes kind 2 for the ironSource path, so kind and argument types cannot be mismatched
     * through this constructor.
     */
    public FiveAdRunnable(com.ironsource.cb adSource, long timestampMs, LevelPlayAdError levelPlayAdError) {
        this.kind = 2;
        this.target = adSource;
        this.timestampMs = timestampMs;
        this.payload = levelPlayAdError;
    }
}
