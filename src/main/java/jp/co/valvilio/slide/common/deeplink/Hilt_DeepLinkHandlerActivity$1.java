/*
 * Listener that the activity registers in its constructor. It triggers field injection as soon as
 * the activity's context becomes available.
 */
package jp.co.valvilio.slide.common.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DeepLinkHandlerActivity$1 implements OnContextAvailableListener {
  public Hilt_DeepLinkHandlerActivity$1(final Hilt_DeepLinkHandlerActivity activity) {
    this.activity = activity;
  }

  public final Hilt_DeepLinkHandlerActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    // inject() guards itself, so a repeated call does nothing.
    activity.inject();
  }
}
