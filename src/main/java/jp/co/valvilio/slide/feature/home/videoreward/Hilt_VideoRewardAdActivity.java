/*
 * Base for the video reward ad activity: its constructor registers a listener that calls inject()
 * when a context becomes available, and inject() passes this activity, cast to
 * VideoRewardAdActivity, to the component's injector once.
 */
package jp.co.valvilio.slide.feature.home.videoreward;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_VideoRewardAdActivity extends BaseActivity {
   public boolean injected = false;

   public Hilt_VideoRewardAdActivity() {
      this.addOnContextAvailableListener(new Hilt_VideoRewardAdActivity$1(this));
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         // Set before the injector runs, so later calls skip injection even if this one throws.
         this.injected = true;
         ((VideoRewardAdActivity_GeneratedInjector)this.generatedComponent()).injectVideoRewardAdActivity((VideoRewardAdActivity)this);
      }

   }
}
