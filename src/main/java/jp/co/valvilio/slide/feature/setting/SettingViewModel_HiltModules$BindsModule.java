/*
 * Binds SettingViewModel as a ViewModel so it can be supplied wherever a ViewModel is requested.
 */
package jp.co.valvilio.slide.feature.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class SettingViewModel_HiltModules$BindsModule {
  /**
   * The private constructor and abstract methods mean the module is never instantiated.
   */
  private SettingViewModel_HiltModules$BindsModule() {}

  @Binds
  public abstract ViewModel bindViewModel(SettingViewModel viewModel);
}
