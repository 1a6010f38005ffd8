/*
 * Runnable that calls one of two static ActivityHandler methods with the stored handler, event and
 * purchase-verification listener: S for mode 0, and Y for every other mode. All three arguments
 * are fixed at construction and passed through unchanged.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;

public final class PurchaseVerificationTask implements Runnable {
    public final int mode;
    public final ActivityHandler handler;
    public final AdjustEvent event;
    public final OnPurchaseVerificationFinishedListener listener;

    public PurchaseVerificationTask(ActivityHandler handler, AdjustEvent event, OnPurchaseVerificationFinishedListener listener, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityHandler.S(this.handler, this.event, this.listener);
                return;
            default:
                ActivityHandler.Y(this.handler, this.event, this.listener);
                return;
        }
    }
}
