/*
 * Listener that triggers the activity's member injection once a context becomes available.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PrivacyManagementActivity$1 implements OnContextAvailableListener {
  public final Hilt_PrivacyManagementActivity activity;
  
  public Hilt_PrivacyManagementActivity$1(final Hilt_PrivacyManagementActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onContextAvailable(Context context) {
    // Calls inject(), whose own flag stops repeated context callbacks from injecting twice.
    this.activity.inject();
  }
}
