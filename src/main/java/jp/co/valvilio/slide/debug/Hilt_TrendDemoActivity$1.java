/*
 * Listener registered by Hilt_TrendDemoActivity that calls injectIfNecessary when the activity's
 * context becomes available; repeated notifications do nothing after the first injection.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TrendDemoActivity$1 implements OnContextAvailableListener {
  public final Hilt_TrendDemoActivity activity;

  public Hilt_TrendDemoActivity$1(final Hilt_TrendDemoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNecessary();
  }
}
