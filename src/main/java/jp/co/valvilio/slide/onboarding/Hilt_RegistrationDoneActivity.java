/*
 * Hilt base for the registration-done activity; its constructor registers a listener that injects
 * dependencies through the generated component when a context first becomes available.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_RegistrationDoneActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_RegistrationDoneActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // Only the first call injects; later calls return without touching the component.
    if (!injected) {
      injected = true;
      ((RegistrationDoneActivity_GeneratedInjector) componentManager()).inject((RegistrationDoneActivity) this);
    }
  }
}
