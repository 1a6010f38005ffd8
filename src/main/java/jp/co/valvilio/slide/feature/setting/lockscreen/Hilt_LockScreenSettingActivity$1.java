/*
 * Listener that triggers the activity's member injection once a context becomes available.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LockScreenSettingActivity$1 implements OnContextAvailableListener {
  public final Hilt_LockScreenSettingActivity activity;
  
  public Hilt_LockScreenSettingActivity$1(final Hilt_LockScreenSettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onContextAvailable(Context context) {
    // Calls inject(), whose own flag stops repeated context callbacks from injecting twice.
    this.activity.inject();
  }
}
