/*
 * Listener registered by Hilt_CallUserBasedAdGetPointActivity that calls injectIfNecessary when
 * the activity's context becomes available; that method's flag makes any later calls do nothing.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CallUserBasedAdGetPointActivity$1 implements OnContextAvailableListener {
  public final Hilt_CallUserBasedAdGetPointActivity activity;

  public Hilt_CallUserBasedAdGetPointActivity$1(final Hilt_CallUserBasedAdGetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNecessary();
  }
}
