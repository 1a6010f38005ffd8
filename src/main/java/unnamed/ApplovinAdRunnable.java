/*
 * Runnable that captures a com.applovin.impl.sdk.m instance, a com.applovin.impl.sdk.ad.b value
 * and a Context, and when run hands all three to the static m.b for kind 0 or m.a for any other
 * kind.
 */
package unnamed;

import android.content.Context;

public final class ApplovinAdRunnable implements Runnable {
    public final com.applovin.impl.sdk.m manager;
    public final com.applovin.impl.sdk.ad.b adData;
    public final Context context;
    public final int kind;

    public ApplovinAdRunnable(com.applovin.impl.sdk.m manager, com.applovin.impl.sdk.ad.b adData, Context context, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.adData = adData;
        this.context = context;
    }

    @Override
    public final void run() {
        com.applovin.impl.sdk.m manager;
        com.applovin.impl.sdk.ad.b adData;
        Context context;
        // Arguments go out in the order the constructor stored them, and the Context stays
        // strongly referenced until the runnable is dropped.
        switch(this.kind) {
            case 0:
                manager = this.manager;
                adData = this.adData;
                context = this.context;
                com.applovin.impl.sdk.m.b(manager, adData, context);
                break;
            default:
                manager = this.manager;
                adData = this.adData;
                context = this.context;
                com.applovin.impl.sdk.m.a(manager, adData, context);
        }

    }
}
