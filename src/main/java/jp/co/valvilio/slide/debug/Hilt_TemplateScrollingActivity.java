package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

/**
 * Registers a context-available listener in its constructor so that TemplateScrollingActivity's
 * fields are injected through Hilt, at most once per instance.
 */
public abstract class Hilt_TemplateScrollingActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_TemplateScrollingActivity() {
    addOnContextAvailableListener(new Hilt_TemplateScrollingActivity$1(this));
  }

  @Override
  public final void inject() {
    // The guard flag is set before the cast and injection, so repeated calls return without work.
    if (!injected) {
      injected = true;
      ((TemplateScrollingActivity_GeneratedInjector) generatedComponent()).injectTemplateScrollingActivity((TemplateScrollingActivity) this);
    }
  }
}
