/*
 * Listener that injects its owning tutorial activity by calling inject() as soon as the activity
 * reports that a Context is available.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_OverlayTutorialActivity$1 implements OnContextAvailableListener {
  public Hilt_OverlayTutorialActivity$1(Hilt_OverlayTutorialActivity activity) {
    this.activity = activity;
  }

  public final Hilt_OverlayTutorialActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
