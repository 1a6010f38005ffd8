/*
 * Base activity that injects its fields once a context is available, by casting its component to
 * the DeepLinkHandlerActivity injector.
 */
package jp.co.valvilio.slide.common.deeplink;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_DeepLinkHandlerActivity extends BaseTrackingActivity {
  public boolean injected = false;

  public Hilt_DeepLinkHandlerActivity() {
    super();
    addOnContextAvailableListener(new Hilt_DeepLinkHandlerActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag makes injection happen at most once per activity instance.
    if (!injected) {
      injected = true;
      ((DeepLinkHandlerActivity_GeneratedInjector) generatedComponent()).injectDeepLinkHandlerActivity((DeepLinkHandlerActivity) this);
    }
  }
}
