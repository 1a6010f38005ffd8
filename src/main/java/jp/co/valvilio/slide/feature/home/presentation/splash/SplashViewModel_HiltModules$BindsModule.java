/*
 * Dagger module whose abstract bind method provides SplashViewModel as a ViewModel; its private
 * constructor blocks direct instantiation.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SplashViewModel_HiltModules$BindsModule {
  private SplashViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel bind(SplashViewModel viewModel);
}
