/*
 * Holds the int constant BINDS_KEY, set to zero, and has no logic.
 */
package jp.co.valvilio.slide.common.user;

public final class UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int BINDS_KEY = 0;
}
