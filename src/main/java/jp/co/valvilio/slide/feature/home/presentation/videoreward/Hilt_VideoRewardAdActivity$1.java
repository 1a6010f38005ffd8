/*
 * Bridges the activity's context-available callback to its injection step, so dependencies are
 * injected once a context exists.
 */
package jp.co.valvilio.slide.feature.home.presentation.videoreward;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_VideoRewardAdActivity$1 implements OnContextAvailableListener {
      public final Hilt_VideoRewardAdActivity activity;

      public Hilt_VideoRewardAdActivity$1(final Hilt_VideoRewardAdActivity activity) {
        this.activity = activity;
      }

      @Override
      public final void onContextAvailable(Context context) {
        // Repeated callbacks are harmless because inject() does nothing once the injected flag is
        // set.
        activity.inject();
      }
    }
