/*
 * Runs as a WorkManager coroutine job that hands the worker's tags to KpiBatchTrackUseCase and
 * returns whatever work result the use case builds.
 */
package co.jp.valvilio.slide.analytics.generic.data.work.kpi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.jp.valvilio.slide.analytics.generic.domain.KpiBatchTrackUseCase

class KpiTrackingBatchWorker(
    appContext: Context,
    params: WorkerParameters,
    private val kpiBatchTrackUseCase: KpiBatchTrackUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return kpiBatchTrackUseCase.execute(tags.toList())
    }
}
