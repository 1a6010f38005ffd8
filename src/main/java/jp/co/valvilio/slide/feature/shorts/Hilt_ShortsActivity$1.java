/*
 * Context listener that injects the shorts activity on the first callback by checking the
 * activity's flag itself rather than calling an inject method.
 */
package jp.co.valvilio.slide.feature.shorts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ShortsActivity$1 implements OnContextAvailableListener {
  public final Hilt_ShortsActivity activity;
  
  public Hilt_ShortsActivity$1(final Hilt_ShortsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_ShortsActivity activity = this.activity;
    // Setting the shared flag before injecting keeps later callbacks from injecting again.
    if (!activity.injected) {
      activity.injected = true;
      ((ShortsActivity_GeneratedInjector) activity.generatedComponent()).injectShortsActivity((ShortsActivity) activity);
    }
  }
}
