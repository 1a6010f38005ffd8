/*
 * Schedules the KPI batch worker through WorkManager as a one-off job and as a periodic job, and
 * both need a connected network. Each kind is unique work whose name matches its tag, so cancelAll
 * clears both by tag and isRunning can query either tag.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.work.kpi

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KpiWorkManagerImpl @Inject constructor(
    private val workManager: WorkManager,
    private val showDebugMessage: (String) -> Unit,
) : KpiWorkManager {

    override fun isRunning(tag: String): Boolean {
        // get() blocks the calling thread until WorkManager returns the work infos.
        val statuses = workManager.getWorkInfosByTag(tag).get()
        return statuses.any {
            it.state == WorkInfo.State.RUNNING
        }
    }

    override fun cancelAll() {
        workManager.cancelAllWorkByTag("period_work_key")
        workManager.cancelAllWorkByTag("one_time_work_key")
    }

    override fun enqueueOneTimeWork(): Unit? {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(KpiTrackingBatchWorker::class.java)
            .setConstraints(constraints)
            .addTag("one_time_work_key")
            .build()

        // Drops the records of finished work before the new request is enqueued.
        workManager.pruneWork()
        // With KEEP, if a one-off job under this name is still pending or running, the new request
        // is ignored.
        workManager.enqueueUniqueWork(
            "one_time_work_key",
            ExistingWorkPolicy.KEEP,
            oneTimeWorkRequest
        )
        return Unit
    }

    override fun schedulePeriodic(intervalSeconds: Long) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val periodicRequest = PeriodicWorkRequest.Builder(
            KpiTrackingBatchWorker::class.java,
            intervalSeconds,
            TimeUnit.SECONDS
        )
            .addTag("period_work_key")
            .setConstraints(constraints)
            .build()

        // UPDATE keeps an existing periodic job and applies the new interval and constraints to it
        // instead of cancelling it; WorkManager raises intervals below its 15-minute minimum.
        workManager.enqueueUniquePeriodicWork(
            "period_work_key",
            ExistingPeriodicWorkPolicy.UPDATE,
            periodicRequest
        )
    }
}
