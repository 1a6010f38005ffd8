/*
 * Passes the activity and a newly available Context to one of two static hooks, chosen by the kind
 * fixed at construction. Kind 0 calls ComponentActivity.c, and any other kind calls
 * FragmentActivity.h.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityContextListener(final ComponentActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        switch (this.kind) {
            case 0:
                ComponentActivity.c(activity, context);
                return;
            default:
                // This cast throws ClassCastException if a non-zero kind was paired with an
                // activity that is not a FragmentActivity.
                FragmentActivity.h((FragmentActivity) activity, context);
        }
    }
}
