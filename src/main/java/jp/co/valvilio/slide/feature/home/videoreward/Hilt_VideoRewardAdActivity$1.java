/*
 * Context-available listener that Hilt_VideoRewardAdActivity registers in its constructor; once a
 * context is available it calls the activity's inject(), which injects at most once.
 */
package jp.co.valvilio.slide.feature.home.videoreward;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_VideoRewardAdActivity$1 implements OnContextAvailableListener {
   public final Hilt_VideoRewardAdActivity activity;

   public Hilt_VideoRewardAdActivity$1(Hilt_VideoRewardAdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }
}
