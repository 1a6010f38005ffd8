/*
 * Listener that Hilt_MainActivity registers; it calls that activity's inject method once the
 * activity's context is available.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public Hilt_MainActivity$1(final Hilt_MainActivity activity_) {
    activity=activity_;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
