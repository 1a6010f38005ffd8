/*
 * Runs as a WorkManager coroutine worker that gets the ad tracking service through a Hilt entry
 * point and asks it to send tracking tagged "periodic-send-ad-tracking". Any throwable is sent to
 * Crashlytics and ends the run as a failure.
 */
package jp.co.valvilio.slide.service.tracking

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.EntryPointAccessors

class SendAdTrackingScheduler(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            EntryPointAccessors.fromApplication(
                applicationContext,
                SendAdTrackingWorker.SendAdTrackingEntryPoint::class.java
            )
                .getAdTrackingService()
                .sendTracking("periodic-send-ad-tracking")
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Failure, not retry, so WorkManager does not rerun this attempt after an error.
            return Result.Failure()
        }
        return Result.Success()
    }
}
