/*
 * Declares one inject method that takes a SettingsFragment to fill its fields.
 */
package jp.co.valvilio.slide.feature.setting;

public interface SettingsFragment_GeneratedInjector {
  void inject(SettingsFragment settingsFragment);
}
