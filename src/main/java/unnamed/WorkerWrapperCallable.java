/*
 * Runs one of two checks for a WorkerWrapper as a Callable that returns a Boolean. Kind 0 reads
 * the in-memory WorkSpec, while any other kind reads and updates the stored state through the
 * WorkSpecDao under the wrapper's id.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.WorkerWrapperKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

public final class WorkerWrapperCallable implements Callable {
    public final int kind;
    public final WorkerWrapper workerWrapper;

    public WorkerWrapperCallable(WorkerWrapper workerWrapper, int i) {
        this.kind = i;
        this.workerWrapper = workerWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        Boolean bool;
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        int i = this.kind;
        WorkerWrapper workerWrapper = this.workerWrapper;
        switch (i) {
            case 0:
                WorkSpec workSpec = workerWrapper.a;
                // Any state other than ENQUEUED returns TRUE at once, after a Logger lookup.
                if (workSpec.b != state) {
                    String str = WorkerWrapperKt.a;
                    Logger.get().getClass();
                    bool = Boolean.TRUE;
                } else {
                    // The state is ENQUEUED here, so this reduces to: d() false and k zero or less
                    // gives FALSE.
                    if (!workSpec.d() && (workSpec.b != state || workSpec.k <= 0)) {
                        z = false;
                    } else if (workerWrapper.h.currentTimeMillis() < workSpec.a()) {
                        Logger logger = Logger.get();
                        String str2 = WorkerWrapperKt.a;
                        logger.getClass();
                        z = true;
                    } else {
                        z = false;
                    }
                    bool = z ? Boolean.TRUE : Boolean.FALSE;
                }
                return bool;
            default:
                WorkSpecDao workSpecDao = workerWrapper.k;
                String str3 = workerWrapper.c;
                boolean z2 = false;
                // Check then write: only an ENQUEUED spec is moved, so for any other state nothing
                // is written and FALSE comes back.
                if (workSpecDao.f(str3) == state) {
                    workSpecDao.l(WorkInfo.State.RUNNING, str3);
                    workSpecDao.y(str3);
                    workSpecDao.setStopReason(str3, -256);
                    z2 = true;
                }
                return Boolean.valueOf(z2);
        }
    }
}
