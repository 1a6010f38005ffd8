/*
 * Runnable that performs one of two click-time steps for an ad controller, picked by an action
 * code fixed at construction: action 0 notifies the registered view listener and callback, and any
 * other code sends the click beacon.
 */
package unnamed;

import com.elvovia.ad.FiveAdViewEventListener;
import com.elvovia.ad.internal.ad.beacon.e;
import com.elvovia.ad.internal.f;
import com.elvovia.ad.internal.r;
import com.elvovia.ad.internal.t;

public final class AdClickTask implements Runnable {

    /**
     * Only 0 is special; every other value, for example 1 or 7, takes the beacon branch.
     */
    public final int action;

    public final r controller;

    public AdClickTask(r controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        r controller;
        switch(this.action) {
            case 0:
                controller = this.controller;
                // When the controller's m flag is set, neither the listener nor the callback is
                // notified.
                if (controller.m) {
                    return;
                }

                t holder = controller.b;
                // Each reference is read once and null-checked, so a cleared or never-set
                // reference simply skips that notification.
                FiveAdViewEventListener listener = (FiveAdViewEventListener)holder.c.get();
                if (listener != null) {
                    listener.onFiveAdClick(holder.a);
                }

                // The callback always runs after the listener, never before it.
                f callback = (f)holder.d.get();
                if (callback != null) {
                    callback.d();
                }
                return;
            default:
                controller = this.controller;
                controller.c(e.CLICK_BEACON);
                return;
        }
    }
}
