/*
 * Listener that Hilt_RunaInterstitialAdActivity's constructor registers. It keeps that activity
 * from construction and calls its injectActivity once the activity's context becomes available.
 */
package jp.co.valvilio.slide.service.ad.runa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RunaInterstitialAdActivity$1 implements OnContextAvailableListener {
  public Hilt_RunaInterstitialAdActivity$1(Hilt_RunaInterstitialAdActivity activity) {
    this.activity = activity;
  }

  public final Hilt_RunaInterstitialAdActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectActivity();
  }
}
