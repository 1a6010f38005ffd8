/*
 * Receives an Activity through the callback interface com.applovin.impl.d.b and forwards it to a
 * static method of com.applovin.impl.p, together with three objects captured at construction. Kind
 * 0 expects the ad unit detail debugger activity and calls p.c. Any other kind expects the
 * waterfall segments debugger activity and calls p.b.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public final class MaxDebuggerActivityCallback implements com.applovin.impl.d.b {
    public final int kind;
    public final com.applovin.impl.n manager;
    public final com.applovin.impl.j2 settings;
    public final com.applovin.impl.sdk.k sdkInstance;

    public MaxDebuggerActivityCallback(final com.applovin.impl.n manager, final com.applovin.impl.j2 settings, final com.applovin.impl.sdk.k sdkInstance, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.settings = settings;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final void a(final Activity activity) {
        switch (this.kind) {
            case 0:
                final com.applovin.impl.sdk.k sdkInstance = this.sdkInstance;

                // This cast throws ClassCastException if the delivered activity's class does not
                // match the kind chosen at construction, so the two must agree.
                final MaxDebuggerAdUnitDetailActivity maxDebuggerAdUnitDetailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
                com.applovin.impl.p.c(manager, settings, sdkInstance, maxDebuggerAdUnitDetailActivity);
                return;
            default:
                final com.applovin.impl.sdk.k sdkInstance2 = this.sdkInstance;

                final MaxDebuggerWaterfallSegmentsActivity maxDebuggerWaterfallSegmentsActivity = (MaxDebuggerWaterfallSegmentsActivity) activity;
                com.applovin.impl.p.b(manager, settings, sdkInstance2, maxDebuggerWaterfallSegmentsActivity);
        }
    }
}
