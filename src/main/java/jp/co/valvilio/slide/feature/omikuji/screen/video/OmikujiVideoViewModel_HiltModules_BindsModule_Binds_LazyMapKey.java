/*
 * Holds a single compile-time int constant, KEY, whose value is 0.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.video;

public final class OmikujiVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
