package jp.co.valvilio.slide.common.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds SplashViewModel as a ViewModel for Hilt's view model map.
 */
@dagger.Module
public abstract class SplashViewModel_HiltModules$BindsModule {
  private SplashViewModel_HiltModules$BindsModule() {}

  @Binds
  public abstract ViewModel bindViewModel(SplashViewModel viewModel);
}
