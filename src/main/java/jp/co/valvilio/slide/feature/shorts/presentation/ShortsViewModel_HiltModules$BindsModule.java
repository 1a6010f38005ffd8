/*
 * Dagger module that binds ShortsViewModel to the ViewModel type.
 */
package jp.co.valvilio.slide.feature.shorts.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class ShortsViewModel_HiltModules$BindsModule {
  private ShortsViewModel_HiltModules$BindsModule() {
  }

  /**
   * An abstract Binds method, so Dagger supplies the argument's own binding as ViewModel.
   */
  @Binds
  public abstract ViewModel bindViewModel(ShortsViewModel vm);
}
