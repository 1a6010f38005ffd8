/*
 * A listener that calls TemplateScrollingActivity's inject method once the activity's Context
 * becomes available, so Hilt field injection happens during creation.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TemplateScrollingActivity$1 implements OnContextAvailableListener {
  public final Hilt_TemplateScrollingActivity activity;
  public Hilt_TemplateScrollingActivity$1(final Hilt_TemplateScrollingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
