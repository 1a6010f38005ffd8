/*
 * Defers one of four static calls on h as a Runnable, carrying the instance, the adapter response
 * parameters and an Activity.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class MediationResponseRunnable implements Runnable {

    public final Activity activity;
    public final com.applovin.impl.mediation.h mediationHandler;
    public final MaxAdapterResponseParameters responseParameters;
    public final int kind;

    /**
     * Constructor order is instance, parameters, activity, kind, and the three captured values
     * reach every static call in that same order.
     */
    public MediationResponseRunnable(com.applovin.impl.mediation.h mediationHandler, MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, int i) {
        this.kind = i;
        this.mediationHandler = mediationHandler;
        this.responseParameters = maxAdapterResponseParameters;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 calls q, 1 calls l and 2 calls b. Any value outside 0 to 2, negative ones
        // included, runs m.
        switch (this.kind) {
            case 0:
                com.applovin.impl.mediation.h.q(this.mediationHandler, this.responseParameters, this.activity);
                return;
            case 1:
                com.applovin.impl.mediation.h.l(this.mediationHandler, this.responseParameters, this.activity);
                return;
            case 2:
                com.applovin.impl.mediation.h.b(this.mediationHandler, this.responseParameters, this.activity);
                return;
            default:
                com.applovin.impl.mediation.h.m(this.mediationHandler, this.responseParameters, this.activity);
                return;
        }
    }
}
