package jp.co.valvilio.slide.debug;

import jp.co.valvilio.slide.BaseActivity;

/**
 * A base activity that registers a context-available listener in its constructor. When the
 * listener fires, inject fills AppListRefactorActivity's fields through the Hilt component.
 */
public abstract class Hilt_AppListRefactorActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_AppListRefactorActivity() {
    addOnContextAvailableListener(new Hilt_AppListRefactorActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag is set before injecting, so repeated or re-entrant calls do nothing; the cast fails
    // unless the concrete class is AppListRefactorActivity.
    if (!injected) {
      injected = true;
      ((AppListRefactorActivity_GeneratedInjector) generatedComponent()).injectAppListRefactorActivity((AppListRefactorActivity) this);
    }
  }
}
