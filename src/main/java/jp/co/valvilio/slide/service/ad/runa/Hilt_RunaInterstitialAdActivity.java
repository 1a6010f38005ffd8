/*
 * Base for RunaInterstitialAdActivity that arranges its Hilt injection. The constructor registers
 * a listener that calls injectActivity when the context is available. The injected flag makes
 * every later call return at once. The cast inside requires the runtime class to be
 * RunaInterstitialAdActivity.
 */
package jp.co.valvilio.slide.service.ad.runa;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_RunaInterstitialAdActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_RunaInterstitialAdActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new Hilt_RunaInterstitialAdActivity$1(this));
  }

  @Override
  public final void injectActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((RunaInterstitialAdActivity_GeneratedInjector) generatedComponent()).inject((RunaInterstitialAdActivity) this);
  }
}
