/*
 * Base for NotificationRichActivity that injects it through its component when the activity's
 * context first becomes available.
 */
package jp.co.valvilio.slide.common.ui.view;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_NotificationRichActivity extends BaseActivity {
  public boolean injected7 = false;

  public Hilt_NotificationRichActivity() {
    this.addOnContextAvailableListener(new Hilt_NotificationRichActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag turns later inject() calls into no-ops, so injection runs once per instance.
    if (!injected7) {
      injected7 = true;
      ((NotificationRichActivity_GeneratedInjector)generatedComponent()).inject((NotificationRichActivity) this);
    }
  }
}
