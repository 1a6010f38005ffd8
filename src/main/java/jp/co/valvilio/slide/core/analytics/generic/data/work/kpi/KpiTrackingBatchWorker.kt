/*
 * Runs the KPI batch upload as a WorkManager coroutine job, handing the worker's tags to the use
 * case and returning its Result unchanged.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.work.kpi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import jp.co.valvilio.slide.core.analytics.generic.domain.KpiBatchTrackUseCase

class KpiTrackingBatchWorker(
    appContext: Context,
    params: WorkerParameters,
    private val useCase: KpiBatchTrackUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return useCase.executeBatch(tags.toList())
    }
}
