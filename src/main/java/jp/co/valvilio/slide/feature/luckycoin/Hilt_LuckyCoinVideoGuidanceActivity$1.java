/*
 * Listener that calls inject on its Hilt_LuckyCoinVideoGuidanceActivity once the activity's
 * context becomes available.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinVideoGuidanceActivity$1 implements OnContextAvailableListener {
  public final Hilt_LuckyCoinVideoGuidanceActivity activity;

  public Hilt_LuckyCoinVideoGuidanceActivity$1(Hilt_LuckyCoinVideoGuidanceActivity this$0) {
    this.activity = this$0;
  }

  /**
   * The context argument goes unused. The call is routed only through the stored activity
   * reference, and inject's own flag guards against repeats.
   */
  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
