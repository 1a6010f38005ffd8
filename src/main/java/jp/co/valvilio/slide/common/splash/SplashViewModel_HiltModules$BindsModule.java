/*
 * Adds SplashViewModel to the ViewModel map keyed by its class name, so a lookup with that exact
 * string yields the injected instance.
 */
package jp.co.valvilio.slide.common.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract class SplashViewModel_HiltModules$BindsModule {
  private SplashViewModel_HiltModules$BindsModule() {}

  @Binds
  @IntoMap
  @StringKey("jp.co.valvilio.slide.common.splash.SplashViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(SplashViewModel viewModel);
}
