/*
 * Listener that injects its activity on the first context-available dispatch, casting the
 * generated component to the injector interface and the activity to
 * GenericBehaviorTrackingEventLogActivity.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_GenericBehaviorTrackingEventLogActivity$1 implements OnContextAvailableListener {
    public final Hilt_GenericBehaviorTrackingEventLogActivity activity;

    public Hilt_GenericBehaviorTrackingEventLogActivity$1(final Hilt_GenericBehaviorTrackingEventLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        Hilt_GenericBehaviorTrackingEventLogActivity activity = this.activity;
        // The flag is raised before the inject call, so later dispatches find it set and skip
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((GenericBehaviorTrackingEventLogActivity_GeneratedInjector) activity.generatedComponent())
                    .inject((GenericBehaviorTrackingEventLogActivity) activity);
        }
    }
}
