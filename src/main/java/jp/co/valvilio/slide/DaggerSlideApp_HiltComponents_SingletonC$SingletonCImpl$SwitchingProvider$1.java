/*
 * Assisted factory for KpiTrackingBatchWorker. The caller supplies the application context and the
 * WorkManager worker parameters, and the factory adds the KPI batch-tracking use case taken from
 * the singleton component.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import androidx.work.WorkerParameters;

import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker;
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker_AssistedFactory;

class DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1 implements KpiTrackingBatchWorker_AssistedFactory {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider switchingProvider;

  public DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl.SwitchingProvider value) {
    switchingProvider = value;
  }

  @Override
  public KpiTrackingBatchWorker create(Context appContext, WorkerParameters params) {
    // The use case is read from its provider on every create call, not captured when the factory
    // is made.
    return new KpiTrackingBatchWorker(appContext, params, switchingProvider.singletonComponent.kpiBatchTrackUseCaseProvider.get());
  }
}
