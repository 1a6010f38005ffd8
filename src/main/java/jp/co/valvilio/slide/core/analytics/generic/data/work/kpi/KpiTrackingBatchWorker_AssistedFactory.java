/*
 * Assisted factory type through which Hilt's WorkManager integration creates
 * KpiTrackingBatchWorker instances.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.work.kpi;

import androidx.hilt.work.WorkerAssistedFactory;

@SuppressWarnings("deprecation")
public interface KpiTrackingBatchWorker_AssistedFactory extends
    WorkerAssistedFactory<KpiTrackingBatchWorker> {
}
