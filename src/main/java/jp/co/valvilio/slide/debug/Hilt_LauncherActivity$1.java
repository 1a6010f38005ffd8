/*
 * Runs Hilt injection for a LauncherActivity when its Context becomes available. Unlike the other
 * listeners, it checks the injected flag and calls the injector itself instead of calling an
 * inject method on the activity.
 */
package jp.co.valvilio.slide.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LauncherActivity$1 implements OnContextAvailableListener {
  public final Hilt_LauncherActivity activity;
  public Hilt_LauncherActivity$1(final Hilt_LauncherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_LauncherActivity activity = this.activity;
    // Setting the flag before injecting ensures a second dispatch does not inject again.
    if (!activity.injected) {
      activity.injected = true;
      ((LauncherActivity_GeneratedInjector) activity.generatedComponent()).injectLauncherActivity((LauncherActivity) activity);
    }
  }
}
