/*
 * Base class for UpdateInterestsActivity that injects it through its injector. A listener added in
 * the constructor does this as soon as a context is available. The injected flag keeps any later
 * call from injecting again.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_UpdateInterestsActivity extends BaseActivity{
  public boolean injected = false;

  public Hilt_UpdateInterestsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((UpdateInterestsActivity_GeneratedInjector) generatedComponent()).injectActivity(
          (UpdateInterestsActivity) this);
    }
  }
}
