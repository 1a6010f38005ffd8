/*
 * Holds a single compile-time int constant, KEY, whose value is 0.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.result;

public final class OmikujiResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
