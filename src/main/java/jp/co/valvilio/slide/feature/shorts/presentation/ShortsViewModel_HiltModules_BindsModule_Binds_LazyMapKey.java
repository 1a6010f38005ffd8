package jp.co.valvilio.slide.feature.shorts.presentation;

// Key holder for the view model binding.
public final class ShortsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * A static final constant, so its value is inlined at compile time where used.
   */
  public static final int bindsKey = 0;
}
