/*
 * Listener that Hilt_BaseAuthActivity registers; it calls that activity's inject method as soon as
 * the activity's context is available.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BaseAuthActivity$1 implements OnContextAvailableListener {
  public final Hilt_BaseAuthActivity activity;

  public Hilt_BaseAuthActivity$1(final Hilt_BaseAuthActivity activity_) {
    activity=activity_;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
