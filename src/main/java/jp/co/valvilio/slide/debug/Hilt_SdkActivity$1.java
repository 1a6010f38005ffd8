/*
 * Listener that calls the owning Hilt_SdkActivity's inject() once the activity's context is
 * available, so its fields are filled at that point.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SdkActivity$1 implements OnContextAvailableListener {
  public Hilt_SdkActivity$1(Hilt_SdkActivity activity) {
    this.activity = activity;
  }

  public final Hilt_SdkActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
