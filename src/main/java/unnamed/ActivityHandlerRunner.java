/*
 * Carries one boolean into an IRunActivityHandler callback. run() passes that flag, with the
 * ActivityHandler it receives, to ActivityHandler.L when caseId is 0 and to AdjustInstance.a for
 * any other caseId, including negative values.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerRunner implements IRunActivityHandler {
    public final int caseId;
    public final boolean flag;

    public ActivityHandlerRunner(boolean flag, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
    }

    @Override // com.adjust.sdk.IRunActivityHandler
    public final void run(ActivityHandler activityHandler) {
        switch (this.caseId) {
            case 0:
                ActivityHandler.L(activityHandler, this.flag);
                return;
            default:
                AdjustInstance.a(activityHandler, this.flag);
                return;
        }
    }
}
