package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

/**
 * Ties Hilt field injection for LocalClickTestActivity to Context availability by registering a
 * listener in the constructor. The injected flag makes inject a one-time action.
 */
public abstract class Hilt_LocalClickTestActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_LocalClickTestActivity() {
    addOnContextAvailableListener(new Hilt_LocalClickTestActivity$1(this));
  }

  @Override
  public final void inject() {
    // Later calls are ignored because the flag is set before the injector runs; the cast requires
    // the instance to be a LocalClickTestActivity.
    if (!injected) {
      injected = true;
      ((LocalClickTestActivity_GeneratedInjector) generatedComponent()).injectLocalClickTestActivity((LocalClickTestActivity) this);
    }
  }
}
