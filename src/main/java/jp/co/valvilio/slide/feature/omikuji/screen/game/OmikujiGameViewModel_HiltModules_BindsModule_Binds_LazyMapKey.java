package jp.co.valvilio.slide.feature.omikuji.screen.game;

/**
 * Lazy map key for the view model binding.
 */
public final class OmikujiGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Final and fixed at 0, so it is a compile-time constant.
   */
  public static final int bindsKey = 0;
}
