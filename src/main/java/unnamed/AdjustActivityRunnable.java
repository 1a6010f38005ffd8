/*
 * Runnable that holds an ActivityHandler, a boolean and a string, and when run hands all three to
 * one of two static ActivityHandler methods picked by kind.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class AdjustActivityRunnable implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final String value;
    public final boolean enabled;

    public AdjustActivityRunnable(ActivityHandler activityHandler, boolean z, String str, int i) {
        this.kind = i;
        this.handler = activityHandler;
        this.enabled = z;
        this.value = str;
    }

    @Override
    public final void run() {
        // Kind 0 reaches ActivityHandler.s. Any other kind, including negative values, falls
        // through to ActivityHandler.M.
        switch (this.kind) {
            case 0:
                ActivityHandler.s(this.handler, this.enabled, this.value);
                return;
            default:
                ActivityHandler.M(this.handler, this.enabled, this.value);
                return;
        }
    }
}
