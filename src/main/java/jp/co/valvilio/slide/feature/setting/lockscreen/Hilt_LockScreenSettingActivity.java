/*
 * Activity base that registers an injection listener when constructed, so injection runs once a
 * context exists.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LockScreenSettingActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_LockScreenSettingActivity() {
    addOnContextAvailableListener(new Hilt_LockScreenSettingActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag makes every call after the first a no-op, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((LockScreenSettingActivity_GeneratedInjector) generatedComponent())
          .injectLockScreenSettingActivity((LockScreenSettingActivity) this);
    }
  }
}
