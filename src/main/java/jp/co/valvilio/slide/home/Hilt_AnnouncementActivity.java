/*
 * Base class for AnnouncementActivity that injects its members once the activity's context becomes
 * available. The listener is registered in the constructor, before any context exists. injectOnce
 * checks and sets the injected flag, so repeated calls inject only once.
 */
package jp.co.valvilio.slide.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseAuthActivity;

abstract class Hilt_AnnouncementActivity extends BaseAuthActivity {
   public boolean injected = false;

   public Hilt_AnnouncementActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_AnnouncementActivity.this.injectOnce();
         }
      });
   }

   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((AnnouncementActivity_GeneratedInjector)this.generatedComponent()).injectAnnouncementActivity((AnnouncementActivity)this);
      }

   }
}
