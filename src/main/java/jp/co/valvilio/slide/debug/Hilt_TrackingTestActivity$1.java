/*
 * Listener that calls the owning Hilt_TrackingTestActivity's inject() once the activity's context
 * is available, so its fields are filled at that point.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TrackingTestActivity$1 implements OnContextAvailableListener {
  public Hilt_TrackingTestActivity$1(Hilt_TrackingTestActivity activity) {
    this.activity = activity;
  }

  public final Hilt_TrackingTestActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
