/*
 * An Adjust activity-handler callback that runs one of two static ActivityHandler methods on the
 * handler it receives: kind 0 calls K, and every other value calls m.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class RewardRedeemService implements IRunActivityHandler {

    public final int kind;

    public RewardRedeemService(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        switch (this.kind) {
            case 0:
                ActivityHandler.K(activityHandler);
                return;
            default:
                ActivityHandler.m(activityHandler);
                return;
        }
    }
}
