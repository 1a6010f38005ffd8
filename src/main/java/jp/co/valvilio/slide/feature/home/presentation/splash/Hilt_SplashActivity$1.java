/*
 * Context-available listener that routes its callback to inject on the Hilt_SplashActivity it
 * holds.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashActivity$1 implements OnContextAvailableListener {
  public final Hilt_SplashActivity activity;

  public Hilt_SplashActivity$1(final Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity context) {
    // Runs inject each time the callback fires; the activity's injected flag makes repeat calls do
    // nothing.
    activity.inject();
  }
}
