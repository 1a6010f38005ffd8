/*
 * Runnable that acts on a captured LoadOperationState. Type 0 hands it to
 * LoadModuleDecoratorTimeout's static a, and any other type hands it to LoadOperationState's own
 * static a. The two methods named a belong to different classes.
 */
package unnamed;

import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

public final class LoadStateTask implements Runnable {
    public final int type;
    public final LoadOperationState state;

    public LoadStateTask(LoadOperationState loadOperationState, int type) {
        this.type = type;
        this.state = loadOperationState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                LoadModuleDecoratorTimeout.a(this.state);
                return;
            default:
                LoadOperationState.a(this.state);
                return;
        }
    }
}
