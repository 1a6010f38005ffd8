/*
 * Packs a deferred call to one of three static ActivityHandler methods, picked by an integer kind,
 * into a Runnable; each call gets the stored string first and the handler second.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerRunnable2 implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final String value;

    public ActivityHandlerRunnable2(ActivityHandler activityHandler, String value, int kind) {
        this.kind = kind;
        this.handler = activityHandler;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only 0 and 1 have their own cases; every other kind, negative ones included, runs h.
        switch (this.kind) {
            case 0:
                ActivityHandler.o(this.value, this.handler);
                return;
            case 1:
                ActivityHandler.d(this.value, this.handler);
                return;
            default:
                ActivityHandler.h(this.value, this.handler);
                return;
        }
    }
}
