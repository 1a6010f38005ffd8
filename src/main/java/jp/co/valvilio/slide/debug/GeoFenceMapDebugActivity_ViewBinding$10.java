/*
 * Forwards each accepted click to onGeofenceXXOClicked on the GeoFenceMapDebugActivity held in
 * val$target; the debouncing base class decides when doClick runs.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeoFenceMapDebugActivity_ViewBinding$10 extends DebouncingOnClickListener {
  public final GeoFenceMapDebugActivity val$target;

  public GeoFenceMapDebugActivity_ViewBinding$10(GeoFenceMapDebugActivity target) {
    this.val$target = target;
  }

  @Override
  public final void doClick(View view) {
    this.val$target.onGeofenceXXOClicked();
  }
}
