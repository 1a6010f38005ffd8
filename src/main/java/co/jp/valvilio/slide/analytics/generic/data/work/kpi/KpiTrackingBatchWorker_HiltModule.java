package co.jp.valvilio.slide.analytics.generic.data.work.kpi;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface KpiTrackingBatchWorker_HiltModule {
  /**
   * Binds the worker's factory into the map of WorkerAssistedFactory types, keyed by the worker's
   * class name, so the worker can be looked up under that name.
   */
  @Binds
  @IntoMap
  @StringKey("co.jp.valvilio.slide.analytics.generic.data.work.kpi.KpiTrackingBatchWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(KpiTrackingBatchWorker_AssistedFactory factory);
}
