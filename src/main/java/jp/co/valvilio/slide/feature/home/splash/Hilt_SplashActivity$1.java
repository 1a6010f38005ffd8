/*
 * Context-available listener that Hilt_SplashActivity registers in its constructor; once the
 * activity has a context it calls inject(), which passes the activity to its injector at most
 * once.
 */
package jp.co.valvilio.slide.feature.home.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashActivity$1 implements OnContextAvailableListener {
   public final Hilt_SplashActivity activity;

   public Hilt_SplashActivity$1(Hilt_SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }
}
