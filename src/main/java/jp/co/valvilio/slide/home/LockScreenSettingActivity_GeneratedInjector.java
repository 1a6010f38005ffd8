/*
 * Contract with one method that injects members into a LockScreenSettingActivity.
 */
package jp.co.valvilio.slide.home;

public interface LockScreenSettingActivity_GeneratedInjector {
    void inject(LockScreenSettingActivity lockScreenSettingActivity);
}
