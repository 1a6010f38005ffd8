/*
 * Activity base that injects the MainActivity members through injectMainActivity when its context
 * becomes available. inject is final, and the injected5 flag limits it to one run.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.feature.mission.RewardBaseActivity;

public abstract class Hilt_MainActivity extends RewardBaseActivity {
  public boolean injected5 = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new Hilt_MainActivity$1(this));
  }

  @Override
  public final void inject() {
    if (!injected5) {
      injected5 = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }
}
