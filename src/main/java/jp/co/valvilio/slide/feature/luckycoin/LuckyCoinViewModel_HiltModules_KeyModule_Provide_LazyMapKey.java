/*
 * Holds one constant, VALUE, fixed at 0, and nothing else.
 */
package jp.co.valvilio.slide.feature.luckycoin;

public final class LuckyCoinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int VALUE = 0;
}
