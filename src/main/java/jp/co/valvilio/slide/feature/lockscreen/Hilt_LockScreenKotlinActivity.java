/*
 * Base for the lock-screen activity: its constructor registers a listener that calls inject() when
 * a context becomes available, and inject() passes this activity, cast to
 * LockScreenKotlinActivity, to the component's injector once.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LockScreenKotlinActivity extends BaseActivity {
   public boolean injected = false;

   public Hilt_LockScreenKotlinActivity() {
      this.addOnContextAvailableListener(new Hilt_LockScreenKotlinActivity$1(this));
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         // Set before the injector runs, so later calls skip injection even if this one throws.
         this.injected = true;
         ((LockScreenKotlinActivity_GeneratedInjector)this.generatedComponent()).injectLockScreenKotlinActivity((LockScreenKotlinActivity)this);
      }

   }
}
