/*
 * Hilt base for the profile update activity that injects its dependencies through the generated
 * component once the activity's context is available.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_UpdateProfileActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_UpdateProfileActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // After the first injection, further calls from any path do nothing.
    if (!injected) {
      injected = true;
      ((UpdateProfileActivity_GeneratedInjector) componentManager()).inject((UpdateProfileActivity) this);
    }
  }
}
