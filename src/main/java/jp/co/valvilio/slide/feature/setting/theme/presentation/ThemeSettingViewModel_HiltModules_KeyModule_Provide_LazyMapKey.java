package jp.co.valvilio.slide.feature.setting.theme.presentation;

// Key holder for the view model key provider.
public final class ThemeSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * A static final constant, so its value is inlined at compile time where used.
   */
  public static final int provideKey = 0;
}
