/*
 * Holds a single compile-time constant, provideMapKey, whose value is 0.
 */
package jp.co.valvilio.slide;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideMapKey = 0;
}
