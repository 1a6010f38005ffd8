/*
 * Declares the injection entry point that Hilt_SettingsFragment reaches by casting its component.
 */
package jp.co.valvilio.slide.debug.ui.settings;

public interface SettingsFragment_GeneratedInjector {
   void injectSettingsFragment(SettingsFragment fragment);
}
