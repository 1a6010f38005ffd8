/*
 * Has two jobs, chosen by the constructor that is used. Mode 0 forwards a stored Q1, a timestamp,
 * two lists and a listener to Q1$c.c. Mode 1 matches an ad request to a media config, then reports
 * the resulting slot through the listener or an error through the callback. The fields are typed
 * Object so both constructors can share them, and run casts them back per mode. When no config
 * matches, the request is queued in context.f with a deadline, and a delayed task is posted only
 * if the queue was empty before this request was added.
 */
package unnamed;

import com.ironsource.Q1;
import com.ironsource.Q1$c;

import java.util.ArrayList;
import java.util.List;

public final class SignalCollectTask implements Runnable {
    public final int mode;
    public final Object context;
    public final Object callback;
    public final Object adRequest;
    public final Object listener;
    /**
     * In mode 1 this is compared with context.g and is also the base of the queued entry's
     * deadline.
     */
    public final long timestamp;

    /**
     * This constructor always sets mode 1.
     */
    public SignalCollectTask(com.elvovia.ad.internal.context.r context, FiveCornerAdListener callback, com.elvovia.ad.internal.context.g adRequest, AdCallbackHandler listener, long timestamp) {
        this.mode = 1;
        this.context = context;
        this.callback = callback;
        this.adRequest = adRequest;
        this.listener = listener;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Q1 manager = (Q1) this.context;
                List first = (List) this.callback;
                List second = (List) this.adRequest;
                Q1.d listener = (Q1.d) this.listener;
                Q1$c.c(manager, this.timestamp, first, second, listener);
                return;
            }
            default: {
                com.elvovia.ad.internal.context.r context = (com.elvovia.ad.internal.context.r) this.context;
                FiveCornerAdListener callback = (FiveCornerAdListener) this.callback;
                com.elvovia.ad.internal.context.g adRequest = (com.elvovia.ad.internal.context.g) this.adRequest;
                AdCallbackHandler listener = (AdCallbackHandler) this.listener;
                com.elvovia.ad.internal.hub.global.b globalAdHandle = context.c;
                com.elvovia.ad.internal.tracking_data.d trackingData = context.i;
                // When trackingData.a() is true, the load fails with the GDPR-user signal-collect
                // error before any config lookup.
                if (trackingData != null && trackingData.a()) {
                    callback.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_GDPR_USER, null, null));
                    return;
                }
                com.elvovia.ad.internal.tracking_data.a tracking = context.b.a();
                ArrayList configs = context.h.a;
                int size = configs.size();
                com.elvovia.ad.internal.context.s slot = null;
                // Linear scan for the first config whose key a equals adRequest.b; the first match
                // wins, and later configs with the same key are ignored.
                for (int index = 0; index < size; index++) {
                    com.elvovia.ad.internal.media_config.c config = (com.elvovia.ad.internal.media_config.c) configs.get(index);
                    if (config.a.equals(adRequest.b)) {
                        slot = new com.elvovia.ad.internal.context.s(adRequest, context.h, config, tracking);
                        break;
                    }
                }
                if (slot != null) {
                    // When slot.c.b is false, the callback receives the not-deliverable error
                    // instead of the slot being passed to the listener.
                    if (!slot.c.b) {
                        callback.a(new com.elvovia.ad.internal.l(com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_NOT_DELIVERABLE_SLOT, null, null));
                    } else {
                        listener.a(slot);
                    }
                    // Runs after either report; for example, a timestamp of 5000 with g of 1000
                    // and h.c of 3000 gives 4000 > 3000, so globalAdHandle.a(3) is called.
                    if (this.timestamp - context.g > context.h.c) {
                        globalAdHandle.a(3);
                    }
                    return;
                }
                // No matching slot yet: queue the request and retry later
                globalAdHandle.a(context.g == 0L ? 4 : 5);
                // Checked before the add, so DeferredAction 16 is posted with delay context.d only
                // for a request that enters an empty queue; later requests are added without
                // another post.
                if (context.f.isEmpty()) {
                    context.e.postDelayed(new DeferredAction(context, 16), context.d);
                }
                // Each queued entry carries a deadline 10000 past the request timestamp; for
                // example, a timestamp of 1000 gives 11000.
                context.f.add(new com.elvovia.ad.internal.context.o(adRequest, 10000L + this.timestamp, listener, callback));
                return;
            }
        }
    }

    /**
     * Sets mode 0; the timestamp comes before the two lists here, which differs from the parameter
     * order of the mode 1 constructor.
     */
    public SignalCollectTask(Q1 context, long timestamp, List callback, List adRequest, Q1.d listener) {
        this.mode = 0;
        this.context = context;
        this.timestamp = timestamp;
        this.callback = callback;
        this.adRequest = adRequest;
        this.listener = listener;
    }
}
