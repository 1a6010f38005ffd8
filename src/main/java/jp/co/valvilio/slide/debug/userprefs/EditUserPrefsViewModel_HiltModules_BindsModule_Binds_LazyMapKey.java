/*
 * Constant index zero for EditUserPrefsViewModel's binds-module lazy map key.
 */
package jp.co.valvilio.slide.debug.userprefs;

public final class EditUserPrefsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int index = 0;
}
