/*
 * Base class for LuckyCoinHomeActivity that hooks Dagger injection into startup. The constructor
 * registers a context-available listener. When that listener fires during the activity's creation,
 * it calls inject, which runs the injector once and marks the activity as injected.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinHomeActivity extends BaseActivity {
  public boolean injected = false;

  /**
   * Registering in the constructor means the listener is in place before the activity's creation
   * begins, so the injected fields are set before subclass code in onCreate reads them.
   */
  public Hilt_LuckyCoinHomeActivity() {
    addOnContextAvailableListener(new Hilt_LuckyCoinHomeActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag makes repeat calls no-ops, so a second context-available callback cannot re-inject
    // the fields.
    if (!injected) {
      injected = true;
      ((LuckyCoinHomeActivity_GeneratedInjector) generatedComponent()).injectLuckyCoinHomeActivity((LuckyCoinHomeActivity) this);
    }
  }
}
