/*
 * WorkerAssistedFactory narrowed to the KpiTrackingBatchWorker type, with no added methods.
 */
package co.jp.valvilio.slide.analytics.generic.data.work.kpi;

import androidx.hilt.work.WorkerAssistedFactory;

public interface KpiTrackingBatchWorker_AssistedFactory extends WorkerAssistedFactory<KpiTrackingBatchWorker> {
}
