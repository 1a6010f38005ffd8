/*
 * Runs as the periodic WorkManager job but sends nothing itself: each run fetches the tracking
 * service through the Hilt entry point and asks it to enqueue the send work.
 */
package jp.co.valvilio.slide.common.tracking.behavior.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.EntryPointAccessors
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingEntryPoint
import timber.log.Timber

class SendBehaviorEventBatchScheduler(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Any Throwable, including one from the entry-point lookup, is reported to Crashlytics and
     * ends this run as failure, which does not cancel the job's later periodic runs.
     */
    override suspend fun doWork(): Result {
        return try {
            val trackingService = EntryPointAccessors.fromApplication(
                applicationContext,
                GenericBehaviorTrackingEntryPoint::class.java
            ).getTrackingService()
            Timber.tag("Generic Behavior Tracking")
            Timber.d("Scheduling work")
            trackingService.enqueueSendTrackingWork()
            Result.success()
        } catch (tr: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(tr)
            Result.failure()
        }
    }
}
