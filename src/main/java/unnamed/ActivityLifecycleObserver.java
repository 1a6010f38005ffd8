/*
 * Adapts a ComponentActivity to LifecycleEventObserver: each lifecycle event is handed, with its
 * source owner, to one of two static ComponentActivity methods chosen by the kind fixed at
 * construction.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final int kind;
    public final androidx.activity.ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Kind 0 routes to e; every other value, negatives included, routes to f.
        switch (kind) {
            case 0:
                ComponentActivity.e(activity, source, event);
                return;
            default:
                ComponentActivity.f(activity, source, event);
                return;
        }
    }
}
