package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

/**
 * Registers a listener in its constructor so that Hilt injects a FastPassActivity's fields when
 * the Context arrives. inject then runs at most once per instance.
 */
public abstract class Hilt_FastPassActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_FastPassActivity() {
    addOnContextAvailableListener(new Hilt_FastPassActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag is set first, so a second call, including a re-entrant one, returns at once.
    if (!injected) {
      injected = true;
      ((FastPassActivity_GeneratedInjector) generatedComponent()).injectFastPassActivity((FastPassActivity) this);
    }
  }
}
