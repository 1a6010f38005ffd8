/*
 * Schedules behavior-event batch sends through WorkManager and keeps the latest send time in a
 * Preferences DataStore. Periodic runs use SendBehaviorEventBatchScheduler and one-time runs use
 * SendBehaviorEventBatchWorker. Each kind has its own unique name, and the one-time name doubles
 * as the tag that isOneTimeWorkPending queries. Both kinds wait for a connected network.
 */
package jp.co.valvilio.slide.common.tracking.behavior.workmanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.LocalDateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

@Singleton
class GenericBehaviorTrackingWorkManager @Inject constructor(
    private val context: Context
) : BehaviorTrackingWorkManager {

    companion object {
        private const val SEND_PERIODIC_WORK_NAME = "sendPeriodicWork"
        private const val SEND_ONETIME_WORK_NAME = "sendOneTimeWorkKey"
        private val lastSentTimeKey = stringPreferencesKey("lastLoggingSendTime")
    }

    private val Context.genericTrackingBehaviorDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "genericBehaviorTrackingDataStore"
    )

    override fun cancelPeriodicWork() {
        WorkManager.getInstance(context).cancelUniqueWork(SEND_PERIODIC_WORK_NAME)
    }

    override suspend fun getLatestBatchSentTimeString(): String? {
        // Reads only the first emitted snapshot, giving null when the key has never been written.
        return context.genericTrackingBehaviorDataStore.data.firstOrNull()
            ?.get(lastSentTimeKey)
    }

    override fun schedulePeriodicBatches(periodSeconds: Long) {
        // Timber.tag applies only to the next log call, so it must stay directly before Timber.d.
        Timber.tag("Generic Behavior Tracking")
        Timber.d("Initializing periodic request to schedule batches")
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // WorkManager raises periods below its fifteen-minute minimum, so periodSeconds = 60 still
        // yields a 900-second interval.
        val workRequestBuilder = PeriodicWorkRequestBuilder<SendBehaviorEventBatchScheduler>(
            periodSeconds,
            TimeUnit.SECONDS
        )

        val workRequest = workRequestBuilder
            .addTag(SEND_PERIODIC_WORK_NAME)
            .setConstraints(constraints)
            .build()
        // UPDATE changes the spec of an already scheduled job under this name instead of adding a
        // second one, so repeated calls leave a single schedule.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                SEND_PERIODIC_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
    }

    override fun enqueueOneTimeBatch() {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequestBuilder = OneTimeWorkRequestBuilder<SendBehaviorEventBatchWorker>()

        val workRequest = workRequestBuilder
            .setConstraints(constraints)
            .addTag(SEND_ONETIME_WORK_NAME)
            .build()

        // Removes finished work records before enqueueing; the returned operation is not awaited.
        WorkManager.getInstance(context).pruneWork()
        // APPEND queues this request behind unfinished work of the same name, so back-to-back
        // calls run in turn, and if the earlier work fails the appended one fails too.
        WorkManager.getInstance(context).enqueueUniqueWork(
            SEND_ONETIME_WORK_NAME,
            ExistingWorkPolicy.APPEND,
            workRequest
        )
    }

    override suspend fun setLatestBatchSentTime(time: LocalDateTime) {
        context.genericTrackingBehaviorDataStore.edit { prefs ->
            Timber.tag("Generic Behavior Tracking")
            Timber.d("Setting last sent logging time to $time")
            // Stored as the ISO-8601 text of the LocalDateTime, which is what
            // getLatestBatchSentTimeString returns.
            prefs[lastSentTimeKey] = time.toString()
        }
    }

    override fun isOneTimeWorkPending(): Boolean {
        // get() blocks the calling thread until WorkManager returns the list.
        val workInfoList = WorkManager.getInstance(context)
            .getWorkInfosByTag(SEND_ONETIME_WORK_NAME)
            .get()

        // Only ENQUEUED or RUNNING entries count; BLOCKED or finished entries do not, and an empty
        // list yields false.
        return workInfoList.any {
            it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING
        }
    }
}
