/*
 * Base of GeoActivity that runs its Hilt field injection when the activity's context becomes
 * available, with the injected flag limiting it to one run.
 */
package jp.co.valvilio.slide.geo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.common.BaseTrackingFragmentActivity;

abstract class Hilt_GeoActivity extends BaseTrackingFragmentActivity {
  public boolean injected = false;

  public Hilt_GeoActivity() {
    super();
    // Registered in the constructor so injection happens inside the base onCreate, before
    // GeoActivity's own onCreate code runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  // Injects this activity's dependencies only once (the base's listener injects only its own).
  public final void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((GeoActivity_GeneratedInjector) generatedComponent()).injectGeoActivity((GeoActivity) this);
    }
  }
}
