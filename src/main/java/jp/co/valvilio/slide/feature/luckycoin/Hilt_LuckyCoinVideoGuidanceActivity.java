/*
 * Base class for LuckyCoinVideoGuidanceActivity that injects dependencies once the activity's
 * context exists. The constructor registers a listener that calls inject, and the injected flag
 * keeps that to a single run. The cast in inject assumes that the concrete class is
 * LuckyCoinVideoGuidanceActivity.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinVideoGuidanceActivity extends BaseActivity {
  public boolean injected = false;

  /**
   * Registering here, before any lifecycle callback, makes injection happen when the context
   * becomes available rather than at construction time, when no component can yet be reached.
   */
  public Hilt_LuckyCoinVideoGuidanceActivity() {
    addOnContextAvailableListener(new Hilt_LuckyCoinVideoGuidanceActivity$1(this));
  }

  @Override
  public final void inject() {
    // Flip-then-inject ordering means a re-entrant call cannot inject twice.
    if (!injected) {
      injected = true;
      ((LuckyCoinVideoGuidanceActivity_GeneratedInjector) generatedComponent()).injectActivity((LuckyCoinVideoGuidanceActivity) this);
    }
  }
}
