/*
 * Context-available listener that Hilt_LockScreenKotlinActivity registers in its constructor; when
 * a context is ready it calls the activity's inject(), which injects at most once.
 */
package jp.co.valvilio.slide.feature.lockscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LockScreenKotlinActivity$1 implements OnContextAvailableListener {
   public final Hilt_LockScreenKotlinActivity activity;

   public Hilt_LockScreenKotlinActivity$1(Hilt_LockScreenKotlinActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }
}
