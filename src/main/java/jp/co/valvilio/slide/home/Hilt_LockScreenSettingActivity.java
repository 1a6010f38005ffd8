/*
 * Base class for LockScreenSettingActivity that injects its members when the activity's context
 * becomes available, via a listener added in the constructor. The injected flag guards injectOnce
 * so that repeated calls do nothing; injection goes through the injector's inject method.
 */
package jp.co.valvilio.slide.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LockScreenSettingActivity extends BaseActivity {
   public boolean injected = false;

   public Hilt_LockScreenSettingActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_LockScreenSettingActivity.this.injectOnce();
         }
      });
   }

   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((LockScreenSettingActivity_GeneratedInjector)this.generatedComponent()).inject((LockScreenSettingActivity)this);
      }

   }
}
