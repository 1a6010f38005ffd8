/*
 * Injection entry point that the base activity casts its component to.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement;

public interface PrivacyManagementActivity_GeneratedInjector {
  void injectPrivacyManagementActivity(PrivacyManagementActivity privacyManagementActivity);
}
