/*
 * Hilt base for the terms web view activity that injects its dependencies once the activity's
 * context is available, through a listener added in the constructor.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_TermsWebViewActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_TermsWebViewActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // Guard so that repeated context callbacks or direct calls inject only once.
    if (!injected) {
      injected = true;
      ((TermsWebViewActivity_GeneratedInjector) componentManager()).inject((TermsWebViewActivity) this);
    }
  }
}
