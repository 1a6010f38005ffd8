/*
 * Holds a single integer map-key constant, fixed at zero.
 */
package jp.co.valvilio.slide.feature.setting;

public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int MAP_KEY = 0;
}
