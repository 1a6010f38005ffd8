/*
 * Adapts one Runnable to two callback interfaces. As a Tasks Continuation, then passes the
 * runnable and the finished Task to CrashlyticsWorker.d and returns its result. As s4.b, a
 * forwards its flag and two values, together with the runnable, to s4.c.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class RunnableContinuation implements Continuation, com.applovin.impl.s4.b {
    public final Runnable runnable;

    public RunnableContinuation(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // com.applovin.impl.s4.b
    public void a(boolean flag, Object first, Object second) {
        com.applovin.impl.s4.c(this.runnable, flag, first, second);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return CrashlyticsWorker.d(this.runnable, task);
    }
}
