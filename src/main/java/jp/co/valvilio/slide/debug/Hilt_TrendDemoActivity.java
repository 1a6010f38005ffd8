/*
 * Base activity whose constructor registers a listener that runs injectIfNecessary once a context
 * exists; a TrendDemoActivity is injected only on the first call.
 */
package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_TrendDemoActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_TrendDemoActivity() {
    super();
    addOnContextAvailableListener(new Hilt_TrendDemoActivity$1(this));
  }

  @Override
  public final void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((TrendDemoActivity_GeneratedInjector) generatedComponent()).inject(
              ((TrendDemoActivity)this));
    }
  }
}
