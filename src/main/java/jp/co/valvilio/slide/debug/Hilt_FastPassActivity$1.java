/*
 * A context-available listener that hands off to the FastPassActivity base class's inject method.
 * It makes field injection run once the activity has a Context.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FastPassActivity$1 implements OnContextAvailableListener {
  public final Hilt_FastPassActivity activity;
  public Hilt_FastPassActivity$1(final Hilt_FastPassActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
