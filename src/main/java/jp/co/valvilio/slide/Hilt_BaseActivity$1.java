/*
 * Listener that Hilt_BaseActivity registers; it calls that activity's inject method when the
 * activity's context becomes available.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BaseActivity$1 implements OnContextAvailableListener {
  public final Hilt_BaseActivity activity;

  public Hilt_BaseActivity$1(final Hilt_BaseActivity activity_) {
    activity=activity_;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
