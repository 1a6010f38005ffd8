/*
 * Holds one compile-time int constant, VALUE, set to 0, and nothing else.
 */
package jp.co.valvilio.slide.feature.lockscreen.presentation;

public final class LockScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int VALUE = 0;
}
