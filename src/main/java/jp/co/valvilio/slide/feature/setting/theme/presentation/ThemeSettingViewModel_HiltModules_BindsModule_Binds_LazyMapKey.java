package jp.co.valvilio.slide.feature.setting.theme.presentation;

// Key holder for the view model binding.
public final class ThemeSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * A static final constant, so its value is inlined at compile time where used.
   */
  public static final int bindsKey = 0;
}
