/*
 * Listener that runs member injection for its activity once a context is available. The
 * constructor of Hilt_AppDriverActivity registers it, so injection happens before the activity's
 * own setup.
 */
package jp.co.valvilio.slide.feature.appdriver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AppDriverActivity$1 implements OnContextAvailableListener {
  public final Hilt_AppDriverActivity owner;

  public Hilt_AppDriverActivity$1(final Hilt_AppDriverActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    Hilt_AppDriverActivity activity = this.owner;
    // The flag keeps injection to one run per activity, even if the context becomes available
    // again.
    if (!activity.injected) {
      activity.injected = true;
      ((AppDriverActivity_GeneratedInjector) activity.generatedComponent()).injectAppDriverActivity((AppDriverActivity) activity);
    }
  }
}
