/*
 * Activity base that registers a context-available listener in its constructor and injects the
 * BaseActivity members through the component. The injected2 flag makes any later inject call do
 * nothing.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_BaseActivity extends BaseTrackingActivity {
  public boolean injected2 = false;

  public Hilt_BaseActivity() {
    addOnContextAvailableListener(new Hilt_BaseActivity$1(this));
  }

  @Override
  public void inject() {
    if (!injected2) {
      injected2 = true;
      ((BaseActivity_GeneratedInjector) generatedComponent()).inject((BaseActivity) this);
    }
  }
}
