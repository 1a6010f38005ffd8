/*
 * Activity base whose constructor registers an injection listener, so injection runs once a
 * context exists.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_PrivacyManagementActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_PrivacyManagementActivity() {
    addOnContextAvailableListener(new Hilt_PrivacyManagementActivity$1(this));
  }

  @Override
  public final void inject() {
    // After the first call the flag turns this into a no-op, so members are injected at most once
    // per instance.
    if (!injected) {
      injected = true;
      ((PrivacyManagementActivity_GeneratedInjector) generatedComponent())
          .injectPrivacyManagementActivity((PrivacyManagementActivity) this);
    }
  }
}
