/*
 * Runs a step of the Adjust ActivityHandler later, on whichever thread executes it, using the
 * handler, the Play Store purchase and the verification listener captured at construction. Kind 0
 * calls ActivityHandler.F and any other kind calls ActivityHandler.D, each with the same three
 * arguments.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;

public final class PurchaseVerificationRunnable implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final AdjustPlayStorePurchase purchase;
    public final OnPurchaseVerificationFinishedListener listener;

    /**
     * The listener is passed through as given; nothing here checks any argument for null.
     */
    public PurchaseVerificationRunnable(ActivityHandler handler, AdjustPlayStorePurchase purchase, com.adjust.sdk.OnPurchaseVerificationFinishedListener listener, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final ActivityHandler handler = this.handler;
        final AdjustPlayStorePurchase purchase = this.purchase;
        final OnPurchaseVerificationFinishedListener listener = this.listener;

        switch (kind) {
            case 0:
                ActivityHandler.F(handler, purchase, listener);
                return;
            default:
                ActivityHandler.D(handler, purchase, listener);
                return;
        }
    }
}
