/*
 * Holds a key, a value and a selector so that a call on an ActivityHandler can run later. When
 * kind is 0, run passes the key, the value and the handler it receives to the static z. Any other
 * kind sends them to t instead.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerTask2 implements IRunActivityHandler {
    public final int kind;
    public final String key;
    public final String value;

    public ActivityHandlerTask2(String key, String value, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override // com.adjust.sdk.IRunActivityHandler
    public final void run(ActivityHandler activityHandler) {
        switch (this.kind) {
            case 0:
                ActivityHandler.z(this.key, this.value, activityHandler);
                return;
            default:
                ActivityHandler.t(this.key, this.value, activityHandler);
                return;
        }
    }
}
