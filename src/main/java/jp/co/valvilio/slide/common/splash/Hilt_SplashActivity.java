/*
 * Registers, at construction, a listener that triggers injection when the context is ready; the
 * injected flag makes later inject calls do nothing.
 */
package jp.co.valvilio.slide.common.splash;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_SplashActivity extends BaseTrackingActivity {
  public boolean injected = false;

  public Hilt_SplashActivity() {
    addOnContextAvailableListener(new Hilt_SplashActivity$1(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).inject((SplashActivity) this);
    }
  }
}
