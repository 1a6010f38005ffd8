/*
 * Injects the activity once, the first time its context becomes available, through the generated
 * component cast to DebugShortsActivity's injector interface.
 */
package jp.co.valvilio.slide.debug.debugapp.shorts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DebugShortsActivity$1 implements OnContextAvailableListener {
    public final Hilt_DebugShortsActivity activity;

    public Hilt_DebugShortsActivity$1(final Hilt_DebugShortsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        Hilt_DebugShortsActivity activity = this.activity;
        // The flag is set before injecting, so a repeated dispatch skips this block.
        if (!activity.injected) {
            activity.injected = true;
            ((DebugShortsActivity_GeneratedInjector) activity.generatedComponent()).inject((DebugShortsActivity) activity);
        }
    }
}
