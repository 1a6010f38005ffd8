/*
 * Queues one of four static ActivityHandler calls for later execution, each getting the same
 * handler, deeplink and timestamp captured at construction. Kinds 0, 1 and 2 select I, A and x;
 * every other value falls through to X.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustDeeplink;

public final class DeeplinkRunnable implements Runnable {

    public final int kind;
    public final ActivityHandler handler;
    public final AdjustDeeplink deeplink;
    /**
     * Passed through untouched as a long to whichever method kind selects.
     */
    public final long timestamp;

    public DeeplinkRunnable(final ActivityHandler handler, final AdjustDeeplink deeplink, final long timestamp, final int kind) {
        this.kind = kind;
        this.handler = handler;
        this.deeplink = deeplink;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityHandler.I(this.handler, this.deeplink, this.timestamp);
                return;
            case 1:
                ActivityHandler.A(this.handler, this.deeplink, this.timestamp);
                return;
            case 2:
                ActivityHandler.x(this.handler, this.deeplink, this.timestamp);
                return;
            default:
                ActivityHandler.X(this.handler, this.deeplink, this.timestamp);
        }
    }

}
