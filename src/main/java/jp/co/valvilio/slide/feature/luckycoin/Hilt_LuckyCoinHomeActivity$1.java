/*
 * Listener that calls inject on its Hilt_LuckyCoinHomeActivity once the activity's context becomes
 * available.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Holds a strong reference to the activity for as long as the listener stays registered.
 */
class Hilt_LuckyCoinHomeActivity$1 implements OnContextAvailableListener {
  public final Hilt_LuckyCoinHomeActivity activity;

  public Hilt_LuckyCoinHomeActivity$1(Hilt_LuckyCoinHomeActivity this$0) {
    this.activity = this$0;
  }

  /**
   * Whatever the passed context is, injection relies only on the stored activity.
   */
  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
