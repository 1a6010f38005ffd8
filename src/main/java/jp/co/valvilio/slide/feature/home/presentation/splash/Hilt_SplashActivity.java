/*
 * Registers a context-available listener when constructed, so SplashActivity is injected once its
 * context exists.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_SplashActivity extends BaseTrackingActivity {
  public boolean injected = false;

  public Hilt_SplashActivity() {
    // Registering in the constructor puts the listener in place before any context becomes
    // available.
    addOnContextAvailableListener(new Hilt_SplashActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag allows only one injection, and the cast requires a SplashActivity subclass.
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }
}
