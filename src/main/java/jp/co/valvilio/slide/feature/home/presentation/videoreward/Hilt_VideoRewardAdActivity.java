/*
 * Registers a listener at construction that triggers inject(), which casts the component to the
 * injector interface and injects the concrete activity once.
 */
package jp.co.valvilio.slide.feature.home.presentation.videoreward;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_VideoRewardAdActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_VideoRewardAdActivity() {
    addOnContextAvailableListener(new Hilt_VideoRewardAdActivity$1(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before injecting, so later calls skip injection.
      injected = true;
      ((VideoRewardAdActivity_GeneratedInjector) generatedComponent()).inject((VideoRewardAdActivity) this);
    }
  }
}
