/*
 * Dagger module that binds the KpiTrackingBatchWorker assisted factory as a generic
 * WorkerAssistedFactory, so the worker can be built wherever such factories are requested.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.work.kpi;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;

@dagger.Module
@SuppressWarnings("deprecation")
public interface KpiTrackingBatchWorker_HiltModule {

  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      KpiTrackingBatchWorker_AssistedFactory factory);
}
