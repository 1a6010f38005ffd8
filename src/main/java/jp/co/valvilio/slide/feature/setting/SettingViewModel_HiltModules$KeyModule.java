/*
 * Supplies a constant boolean binding for the settings view model's key module.
 */
package jp.co.valvilio.slide.feature.setting;

import dagger.Provides;

@dagger.Module
public final class SettingViewModel_HiltModules$KeyModule {
  private SettingViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provide() {
    return true;
  }
}
