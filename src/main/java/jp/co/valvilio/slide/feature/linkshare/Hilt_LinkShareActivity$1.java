/*
 * Context-available listener for Hilt_LinkShareActivity that does the injection inline: when a
 * context exists it checks and sets the activity's injected flag, then passes the activity to the
 * component's LinkShareActivity injector, so injection runs at most once.
 */
package jp.co.valvilio.slide.feature.linkshare;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LinkShareActivity$1 implements OnContextAvailableListener {
   public final Hilt_LinkShareActivity activity;

   public Hilt_LinkShareActivity$1(Hilt_LinkShareActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_LinkShareActivity target = this.activity;
      if (!target.injected) {
         target.injected = true;
         ((LinkShareActivity_GeneratedInjector)target.generatedComponent()).injectLinkShareActivity((LinkShareActivity)this.activity);
      }

   }
}
