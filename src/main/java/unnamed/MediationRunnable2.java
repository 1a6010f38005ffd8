/*
 * Defers a static call on class h with an owner, view group, lifecycle and activity stored at
 * construction, chosen by kind: 0 calls h.g and every other value calls h.a. All four values are
 * passed unchanged and in the same order.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

public final class MediationRunnable2 implements Runnable {

    public final int kind;

    public final com.applovin.impl.mediation.h owner;

    public final ViewGroup viewGroup;

    public final Lifecycle lifecycle;

    public final Activity activity;

    public MediationRunnable2(com.applovin.impl.mediation.h owner, ViewGroup viewGroup, Lifecycle lifecycle, Activity activity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewGroup = viewGroup;
        this.lifecycle = lifecycle;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.mediation.h.g(this.owner, this.viewGroup, this.lifecycle, this.activity);
                return;
            default:
                com.applovin.impl.mediation.h.a(this.owner, this.viewGroup, this.lifecycle, this.activity);
                return;
        }
    }
}
