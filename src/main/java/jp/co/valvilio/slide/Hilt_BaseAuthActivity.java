/*
 * Activity base that injects the BaseAuthActivity members through the component when its context
 * becomes available. The injected3 flag is separate from superclass flags and limits this
 * injection to one run.
 */
package jp.co.valvilio.slide;

public abstract class Hilt_BaseAuthActivity extends BaseActivity {
  public boolean injected3 = false;

  public Hilt_BaseAuthActivity() {
    addOnContextAvailableListener(new Hilt_BaseAuthActivity$1(this));
  }

  @Override
  public void inject() {
    if (!injected3) {
      injected3 = true;
      ((BaseAuthActivity_GeneratedInjector) generatedComponent()).inject((BaseAuthActivity) this);
    }
  }
}
