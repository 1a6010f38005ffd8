/*
 * Base for the splash activity that sets up dependency injection: the constructor registers a
 * listener that calls inject() once a context exists, and inject() hands this activity to the
 * component's SplashActivity injector, guarded by the injected flag.
 */
package jp.co.valvilio.slide.feature.home.splash;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_SplashActivity extends BaseTrackingActivity {
   public boolean injected = false;

   public Hilt_SplashActivity() {
      this.addOnContextAvailableListener(new Hilt_SplashActivity$1(this));
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         // The flag is set before the injector runs, so a repeated call or a call after a failed
         // injection does nothing; the casts require this object to be a SplashActivity.
         this.injected = true;
         ((SplashActivity_GeneratedInjector)this.generatedComponent()).injectSplashActivity((SplashActivity)this);
      }

   }
}
