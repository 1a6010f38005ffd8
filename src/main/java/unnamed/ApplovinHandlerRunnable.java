/*
 * Runnable that calls one of three static methods of com.applovin.impl.mediation.h with the stored
 * h instance and Activity: e for kind 0, f for kind 1, n otherwise.
 */
package unnamed;

import android.app.Activity;

public final class ApplovinHandlerRunnable implements Runnable {
    public final com.applovin.impl.mediation.h handler;
    public final Activity activity;
    public final int kind;

    public ApplovinHandlerRunnable(com.applovin.impl.mediation.h handler, Activity activity, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Values other than 0 and 1, including negatives, all take the n branch.
        switch(this.kind) {
            case 0:
                com.applovin.impl.mediation.h.e(this.handler, this.activity);
                break;
            case 1:
                com.applovin.impl.mediation.h.f(this.handler, this.activity);
                break;
            default:
                com.applovin.impl.mediation.h.n(this.handler, this.activity);
        }

    }
}
