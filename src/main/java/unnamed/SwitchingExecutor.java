/*
 * Runs each submitted task in one of five ways, picked by the variant given at construction, so a
 * single class can stand in for several executors.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    // Selects where submitted tasks run.
    public final int variant;

    public SwitchingExecutor(int i) {
        this.variant = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 pass the task to the shared ArchTaskExecutor instance, through
                // its c and a methods.
                ArchTaskExecutor.getInstance().c(runnable);
                return;
            case 1:
                ArchTaskExecutor.getInstance().a(runnable);
                return;
            case 2:
                // Tasks are dropped.
                return;
            case 3:
                // Variant 3 runs the task at once on the calling thread, so any exception it
                // throws reaches the caller of execute.
                runnable.run();
                return;
            default:
                // Any other value, negatives included, posts the task through the AppLovin SDK's
                // UI-thread helper.
                AppLovinSdkUtils.runOnUiThread(runnable);
                return;
        }
    }

    private void ignoreRunnable(Runnable runnable) {
    }
}
