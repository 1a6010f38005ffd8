/*
 * Runs the behavior batch upload as a WorkManager coroutine job. The worker has no constructor
 * injection, so it pulls the use case from the application's Hilt entry point and passes its own
 * tags. The use case's result becomes the work result.
 */
package jp.co.valvilio.slide.common.tracking.behavior.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingEntryPoint

class SendBehaviorEventBatchWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, GenericBehaviorTrackingEntryPoint::class.java)
        val sendBehaviorEventBatchUseCase: SendBehaviorEventBatchUseCase =
            entryPoint.getSendBehaviorEventBatchUseCase()
        return sendBehaviorEventBatchUseCase.sendBehaviorEventBatch(tags)
    }
}
