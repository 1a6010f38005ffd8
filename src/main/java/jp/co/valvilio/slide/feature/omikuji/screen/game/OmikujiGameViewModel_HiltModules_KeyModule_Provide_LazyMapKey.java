package jp.co.valvilio.slide.feature.omikuji.screen.game;

/**
 * Lazy map key for the view model key provider.
 */
public final class OmikujiGameViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Final and fixed at 0, so it is a compile-time constant.
   */
  public static final int provideKey = 0;
}
