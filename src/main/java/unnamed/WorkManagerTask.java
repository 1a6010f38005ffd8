/*
 * Zero-argument callback that runs one of eleven deferred tasks on a captured target, chosen by
 * kind. Most kinds forward to a static helper and return its result. Kind 2 enqueues a work
 * continuation and kind 3 returns the last cancel-all time. Kind 4 cancels the app's jobs with the
 * system JobScheduler, then calls into the work database and passes the configuration, database
 * and schedulers to Schedulers.b.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.JobSchedulerExtKt;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.PreferenceUtils;

import com.inmobi.media.S2;
import com.inmobi.media.V5;
import com.inmobi.media.Wm;
import com.inmobi.media.i3;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkManagerTask implements Function0 {
    // selects which task invoke() runs
    public final int kind;
    public final Object target;

    public WorkManagerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return V5.a((V5) target);
            case 1:
                return Wm.a((Wm) target);
            case 2:
                WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl) target;
                int continuationValue = WorkContinuationImpl.i;
                // The continuation is handed to EnqueueRunnable.a on whatever thread calls invoke,
                // and Unit is returned afterwards.
                EnqueueRunnable.a(workContinuationImpl);
                return Unit.INSTANCE;
            case 3:
                return ((PreferenceUtils) target).getLastCancelAllTimeMillis();
            case 4:
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) target;
                WorkManagerImpl sharedInstance = WorkManagerImpl.n;
                int sdkInt = Build.VERSION.SDK_INT;
                Context applicationContext = workManagerImpl.getApplicationContext();
                int jobSchedulerValue = SystemJobScheduler.f;
                // On API level 34 and later, cancelAll is first called on the scheduler from
                // JobSchedulerExtKt.b; on older versions only the per-job loop below cancels
                // anything.
                if (sdkInt >= 34) {
                    JobSchedulerExtKt.b(applicationContext).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");
                ArrayList pendingJobs = SystemJobScheduler.e(applicationContext, jobScheduler);
                // A null or empty job list skips the loop, so no cancellation is attempted.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator it = pendingJobs.iterator();
                    while (it.hasNext()) {
                        // Jobs are cancelled one at a time by id through SystemJobScheduler.d.
                        SystemJobScheduler.d(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                // This database call and the rescheduling after it run only once every listed job
                // has been cancelled.
                workManagerImpl.getWorkDatabase().x().t();
                Schedulers.b(workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
                return Unit.INSTANCE;
            case 5:
                return com.inmobi.media.a2.e((com.inmobi.media.a2) target);
            case 6:
                return com.inmobi.media.bb.a((com.inmobi.media.bb) target);
            case 7:
                return com.inmobi.media.fd.a((com.inmobi.media.fd) target);
            case 8:
                return i3.b((S2) target);
            case 9:
                return com.inmobi.media.ja.d((com.inmobi.media.ja) target);
            // Kind 10 and any unexpected value cast the target to y2; a target of another type
            // throws ClassCastException.
            default:
                return com.inmobi.media.y2.a((com.inmobi.media.y2) target);
        }
    }
}
