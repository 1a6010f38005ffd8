package jp.co.valvilio.slide.feature.shorts.presentation;

// Key holder for the view model key provider.
public final class ShortsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * A static final constant, so its value is inlined at compile time where used.
   */
  public static final int provideKey = 0;
}
