/*
 * Schedules KpiTrackingBatchWorker through WorkManager under two unique names, one periodic and
 * one one-time. Each name is also the tag on its request, and both kinds of request need a
 * connected network. cancelAll cancels both names. isRunning blocks its caller until the tag query
 * completes.
 */
package co.jp.valvilio.slide.analytics.generic.data.work.kpi

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KpiWorkManagerImpl @Inject constructor(
    private val workManager: WorkManager,
    private val showDebugMessage: (String) -> Unit,
) : KpiWorkManager {

    override fun schedulePeriodic(forceInterval: Long) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The interval is read in seconds, and WorkManager raises any periodic interval below its
        // 15-minute minimum to that minimum.
        val request = PeriodicWorkRequestBuilder<KpiTrackingBatchWorker>(
            forceInterval,
            TimeUnit.SECONDS
        )
            .setConstraints(constraints)
            .addTag(PERIOD_WORK_KEY)
            .build()

        // UPDATE keeps an already enqueued periodic work and swaps in the new spec, so calling
        // again changes the interval instead of starting a second schedule.
        workManager.enqueueUniquePeriodicWork(
            PERIOD_WORK_KEY,
            ExistingPeriodicWorkPolicy.UPDATE,
            request
        )
    }

    override suspend fun enqueueOneTimeWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<KpiTrackingBatchWorker>()
            .setConstraints(constraints)
            .addTag(ONE_TIME_WORK_KEY)
            .build()

        // Clears finished work records from WorkManager's store before the unique one-time request
        // is enqueued.
        workManager.pruneWork()
        // A new request is chained after a pending one under the same name, but replaces a chain
        // that already failed or was cancelled, so an earlier failure is not inherited.
        workManager.enqueueUniqueWork(
            ONE_TIME_WORK_KEY,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    override fun isRunning(tag: String): Boolean {
        // get() blocks the calling thread until WorkManager answers, so this should not run on the
        // main thread.
        val workInfos = workManager.getWorkInfosByTag(tag).get()

        return workInfos.any { it.state == WorkInfo.State.RUNNING }
    }

    override fun cancelAll() {
        workManager.cancelUniqueWork(PERIOD_WORK_KEY)
        workManager.cancelUniqueWork(ONE_TIME_WORK_KEY)
    }

    companion object {
        /**
         * Each key serves as both the unique work name and the tag, so isRunning can be called
         * with either one.
         */
        private const val PERIOD_WORK_KEY = "period_work_key"
        private const val ONE_TIME_WORK_KEY = "one_time_work_key"
    }
}
