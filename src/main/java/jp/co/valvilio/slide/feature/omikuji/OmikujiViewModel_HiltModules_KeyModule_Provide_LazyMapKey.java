package jp.co.valvilio.slide.feature.omikuji;

/**
 * Lazy map key for the view model key provider.
 */
public final class OmikujiViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Final and fixed at 0, so it is a compile-time constant.
   */
  public static final int provideKey = 0;
}
