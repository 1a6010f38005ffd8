/*
 * Activity-handler callback that applies a captured third-party sharing setting through one of two
 * static methods, chosen by kind.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.IRunActivityHandler;

public final class AdjustActivityRunner implements IRunActivityHandler {
    public final int kind;
    public final AdjustThirdPartySharing sharing;

    public AdjustActivityRunner(AdjustThirdPartySharing adjustThirdPartySharing, int kind) {
        this.kind = kind;
        this.sharing = adjustThirdPartySharing;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        // Kind 0 skips the default and reaches ActivityHandler.H after the switch; every other
        // kind goes through AdjustInstance.b instead.
        switch (kind) {
            default: {
                AdjustInstance.b(this.sharing, activityHandler);
                return;
            }
            case 0: 
        }
        ActivityHandler.H(this.sharing, activityHandler);
    }
}
