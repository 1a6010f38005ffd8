/*
 * Hilt base for the PIN verification activity that injects its dependencies through the generated
 * component once, when the activity's context first becomes available.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_PinVerificationActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_PinVerificationActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // The flag is set before injecting, so any later or re-entrant call does nothing.
    if (!injected) {
      injected = true;
      ((PinVerificationActivity_GeneratedInjector) componentManager()).inject((PinVerificationActivity) this);
    }
  }
}
