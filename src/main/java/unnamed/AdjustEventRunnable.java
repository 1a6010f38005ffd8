/*
 * Runnable that defers a call with an Adjust ActivityHandler and an AdjustEvent to one of two
 * static ActivityHandler methods, v or N, chosen by kind.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;

public final class AdjustEventRunnable implements Runnable {
    public final ActivityHandler handler;
    public final AdjustEvent event;
    public final int kind;

    public AdjustEventRunnable(ActivityHandler handler, AdjustEvent event, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final void run() {
        ActivityHandler handler;
        AdjustEvent event;
        // Kind 0 goes to v, and every other value goes to N.
        switch(this.kind) {
            case 0:
                handler = this.handler;
                event = this.event;
                ActivityHandler.v(handler, event);
                break;
            default:
                handler = this.handler;
                event = this.event;
                ActivityHandler.N(handler, event);
        }

    }
}
