package jp.co.valvilio.slide.debug.debugapp.lockscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds LockScreenDebugViewModel as a ViewModel. The private constructor blocks instantiation.
 */
@dagger.Module
public abstract class LockScreenDebugViewModel_HiltModules$BindsModule {
  private LockScreenDebugViewModel_HiltModules$BindsModule() {}

  @Binds
  public abstract ViewModel bindViewModel(LockScreenDebugViewModel viewModel);
}
