/*
 * Wraps a VungleThreadPoolExecutor in a Runnable that, when run, hands it to one of four static
 * methods picked by kind.
 */
package unnamed;

import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class ExecutorTaskRunnable implements Runnable {

    public final VungleThreadPoolExecutor executor;
    public final int kind;

    public ExecutorTaskRunnable(final VungleThreadPoolExecutor executor, final int kind) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public final void run() {
        // Kind 0 goes to AnalyticsClient.a, kinds 1 and 2 go to the executor class's c and b, and
        // any other value goes to its a.
        switch (kind) {
            case 0:
                AnalyticsClient.a(executor);
                return;
            case 1:
                VungleThreadPoolExecutor.c(executor);
                return;
            case 2:
                VungleThreadPoolExecutor.b(executor);
                return;
            default:
                VungleThreadPoolExecutor.a(executor);
        }
    }

}
