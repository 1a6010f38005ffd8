/*
 * Callback that receives an activity and passes it, together with the captured controller and sdk,
 * to one of two static methods, picked by kind.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerActivityCallback implements com.applovin.impl.d.b {
    public final int kind;
    public final com.applovin.impl.n controller;
    public final com.applovin.impl.sdk.k sdk;

    public DebuggerActivityCallback(com.applovin.impl.n controller, com.applovin.impl.sdk.k sdk, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.sdk = sdk;
    }

    @Override
    public final void a(Activity activity) {
        // Kind 0 expects the ad unit detail activity and calls b, and every other kind expects the
        // waterfalls list activity and calls d; an activity of the other type fails the cast with
        // ClassCastException.
        switch (kind) {
            default: {
                com.applovin.impl.q.d(this.controller, this.sdk, (MaxDebuggerAdUnitWaterfallsListActivity)activity);
                return;
            }
            case 0: 
        }
        com.applovin.impl.q.b(this.controller, this.sdk, (MaxDebuggerAdUnitDetailActivity)activity);
    }
}
