/*
 * Abstract tutorial activity base that registers a context-available listener in its constructor,
 * so inject() runs once a Context exists; the injected flag turns later calls into no-ops.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_OverlayTutorialActivity extends BaseTrackingActivity {
  public boolean injected = false;

  public Hilt_OverlayTutorialActivity() {
    super();
    addOnContextAvailableListener(new Hilt_OverlayTutorialActivity$1(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((OverlayTutorialActivity_GeneratedInjector) generatedComponent()).inject(((OverlayTutorialActivity) this));
    }
  }
}
