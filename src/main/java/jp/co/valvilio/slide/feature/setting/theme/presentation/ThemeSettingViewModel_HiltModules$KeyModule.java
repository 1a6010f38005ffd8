/*
 * Dagger module with one unqualified boolean binding whose value is the constant true.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation;

import dagger.Provides;

@dagger.Module
public final class ThemeSettingViewModel_HiltModules$KeyModule {
  private ThemeSettingViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provideFlag() {
    return true;
  }
}
