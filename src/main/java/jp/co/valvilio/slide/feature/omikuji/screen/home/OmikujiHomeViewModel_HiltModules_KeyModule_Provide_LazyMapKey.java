/*
 * Holds a single compile-time int constant, KEY, whose value is 0.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.home;

public final class OmikujiHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
