/*
 * Base of SdkActivity whose constructor registers a context-available listener, so that inject()
 * can pass this activity to its SdkActivity_GeneratedInjector component.
 */
package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_SdkActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_SdkActivity() {
    super();
    addOnContextAvailableListener(new Hilt_SdkActivity$1(this));
  }
  @Override
  public final void inject() {
    // The flag makes any repeat call a no-op.
    if (!injected) {
      injected = true;
      ((SdkActivity_GeneratedInjector) generatedComponent()).injectSdkActivity((SdkActivity) this);
    }
  }
}
