/*
 * Execution listener that, when a unit of work finishes, queues a follow-up task on the serial
 * executor rather than running it on the calling thread. The task receives the scheduler list, the
 * work's generational id, the configuration and the database. The needsReschedule flag is not
 * passed on.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(SerialExecutor serialExecutor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        int i = Schedulers.a;
        // The first argument, 20, is passed unchanged to ExecutorRunnable, followed by the four
        // captured values in this order.
        ExecutorRunnable task = new ExecutorRunnable(20, this.schedulers, workGenerationalId, this.configuration, this.workDatabase);
        this.executor.execute(task);
    }
}
