/*
 * Carries a string and a kind into a callback that receives an ActivityHandler, then forwards both
 * the string and that handler to one of two static ActivityHandler methods.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerRunnable implements IRunActivityHandler {
    public final int kind;
    public final String message;

    public ActivityHandlerRunnable(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override // com.adjust.sdk.IRunActivityHandler
    public final void run(ActivityHandler activityHandler) {
        // Kind 0 goes to V; every other value, negative ones included, falls through to O.
        switch (this.kind) {
            case 0:
                ActivityHandler.V(this.message, activityHandler);
                return;
            default:
                ActivityHandler.O(this.message, activityHandler);
                return;
        }
    }
}
