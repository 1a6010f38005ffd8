/*
 * Hilt base for the transparent lockscreen explanation activity, built on the tracking activity
 * base; a listener added in the constructor injects its dependencies when the context becomes
 * available.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_TransparentLockscreenExplainActivity extends BaseTrackingActivity {
  public boolean injected = false;

  public Hilt_TransparentLockscreenExplainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // The flag makes inject idempotent, so later calls skip the injector.
    if (!injected) {
      injected = true;
      ((TransparentLockscreenExplainActivity_GeneratedInjector) componentManager()).inject((TransparentLockscreenExplainActivity) this);
    }
  }
}
