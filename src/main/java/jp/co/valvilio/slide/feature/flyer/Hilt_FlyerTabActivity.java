/*
 * Adds Hilt member injection to a WebViewActivity3 subclass. A listener registered in the
 * constructor calls inject(). That method overrides the superclass hook and injects only once.
 */
package jp.co.valvilio.slide.feature.flyer;

import jp.co.valvilio.slide.webview.view.WebViewActivity3;

public abstract class Hilt_FlyerTabActivity extends WebViewActivity3 {
  public boolean injected = false;

  public Hilt_FlyerTabActivity() {
    super();
    addOnContextAvailableListener(new Hilt_FlyerTabActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag stops a second injection if inject() is called again.
    if (!injected) {
      injected = true;
      ((FlyerTabActivity_GeneratedInjector) generatedComponent()).injectFlyerTabActivity((FlyerTabActivity) this);
    }
  }
}
