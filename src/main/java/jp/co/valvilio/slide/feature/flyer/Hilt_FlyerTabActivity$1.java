/*
 * Context listener that makes its flyer activity run member injection once a context is available.
 * Hilt_FlyerTabActivity registers it from its constructor.
 */
package jp.co.valvilio.slide.feature.flyer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FlyerTabActivity$1 implements OnContextAvailableListener {
  public final Hilt_FlyerTabActivity owner;

  public Hilt_FlyerTabActivity$1(final Hilt_FlyerTabActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    owner.inject();
  }
}
