/*
 * Base of TrackingTestActivity whose constructor registers a context-available listener, so that
 * inject() can pass this activity to its TrackingTestActivity_GeneratedInjector component.
 */
package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_TrackingTestActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_TrackingTestActivity() {
    super();
    addOnContextAvailableListener(new Hilt_TrackingTestActivity$1(this));
  }
  @Override
  public final void inject() {
    // The flag makes any repeat call a no-op.
    if (!injected) {
      injected = true;
      ((TrackingTestActivity_GeneratedInjector) generatedComponent()).injectTrackingTestActivity((TrackingTestActivity) this);
    }
  }
}
