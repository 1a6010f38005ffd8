/*
 * Runnable that passes an ad revenue object and an ActivityHandler to one of two static
 * ActivityHandler methods, chosen by kind.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;

public final class AdjustRevenueTask implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final AdjustAdRevenue revenue;

    public AdjustRevenueTask(ActivityHandler handler, AdjustAdRevenue revenue, int i) {
        this.kind = i;
        this.handler = handler;
        this.revenue = revenue;
    }

    @Override
    public final void run() {
        // kind 0 calls ActivityHandler.r; every other value, negatives included, calls
        // ActivityHandler.q.
        switch (kind) {
            case 0:
                ActivityHandler.r(handler, revenue);
                break;
            default:
                ActivityHandler.q(handler, revenue);
                break;
        }
    }
}
