/*
 * Injection entry point that the base activity casts its component to.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen;

public interface LockScreenSettingActivity_GeneratedInjector {
  void injectLockScreenSettingActivity(LockScreenSettingActivity lockscreenSettingActivity);
}
