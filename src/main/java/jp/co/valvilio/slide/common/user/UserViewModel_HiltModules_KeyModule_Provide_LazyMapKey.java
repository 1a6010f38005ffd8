/*
 * Holds the int constant PROVIDE_KEY, set to zero, and has no logic.
 */
package jp.co.valvilio.slide.common.user;

public final class UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int PROVIDE_KEY = 0;
}
