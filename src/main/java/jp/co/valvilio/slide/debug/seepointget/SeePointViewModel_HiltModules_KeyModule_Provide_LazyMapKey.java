/*
 * Holds the constant index zero for the key-module provide lazy key.
 */
package jp.co.valvilio.slide.debug.seepointget;

public final class SeePointViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int index = 0;
}
