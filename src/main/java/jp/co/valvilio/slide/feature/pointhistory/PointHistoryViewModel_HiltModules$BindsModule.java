/*
 * Dagger module that binds PointHistoryViewModel so it is supplied wherever this ViewModel type is
 * requested.
 */
package jp.co.valvilio.slide.feature.pointhistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PointHistoryViewModel_HiltModules$BindsModule {
  private PointHistoryViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bind(PointHistoryViewModel vm);
}
