/*
 * Returns a JobScheduler limited to one fixed namespace. forNamespace only exists from Android API
 * level 34, so calls must be guarded by a version check.
 */
package unnamed;

import android.app.job.JobScheduler;

public final class JobSchedulerCompat {
    public static JobScheduler forSystemJobScheduler(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
