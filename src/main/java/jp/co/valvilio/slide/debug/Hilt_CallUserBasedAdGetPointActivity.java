/*
 * Base activity whose constructor registers a listener that runs injectIfNecessary once a context
 * is available; the injection itself happens only on the first call.
 */
package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_CallUserBasedAdGetPointActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_CallUserBasedAdGetPointActivity() {
    super();
    addOnContextAvailableListener(new Hilt_CallUserBasedAdGetPointActivity$1(this));
  }

  @Override
  public final void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so later calls skip it.
      injected = true;
      ((CallUserBasedAdGetPointActivity_GeneratedInjector) generatedComponent()).inject(
              ((CallUserBasedAdGetPointActivity)this));
    }
  }
}
