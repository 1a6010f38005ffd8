/*
 * Dagger module that exposes ThemeSettingViewModel as a ViewModel binding.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class ThemeSettingViewModel_HiltModules$BindsModule {
  private ThemeSettingViewModel_HiltModules$BindsModule() {
  }

  /**
   * An abstract Binds method, so Dagger reuses the argument's own binding.
   */
  @Binds
  public abstract ViewModel bindViewModel(ThemeSettingViewModel vm);
}
