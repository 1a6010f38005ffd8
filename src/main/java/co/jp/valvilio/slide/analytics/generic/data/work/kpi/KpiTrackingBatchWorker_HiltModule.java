package co.jp.valvilio.slide.analytics.generic.data.work.kpi;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;

@Module
public interface KpiTrackingBatchWorker_HiltModule {
  /**
   * Binds the worker's factory to the wildcard WorkerAssistedFactory type, so the worker can be
   * looked up under that type.
   */
  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(KpiTrackingBatchWorker_AssistedFactory factory);
}
