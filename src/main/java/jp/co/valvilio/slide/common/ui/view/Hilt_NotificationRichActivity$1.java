/*
 * Calls the activity's inject() once a context becomes available, registered from
 * Hilt_NotificationRichActivity's constructor.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NotificationRichActivity$1 implements OnContextAvailableListener {
      public final Hilt_NotificationRichActivity activity;

      public Hilt_NotificationRichActivity$1(final Hilt_NotificationRichActivity activity) {
        this.activity = activity;
      }

      @Override
      public final void onContextAvailable(Context context) {
        activity.inject();
      }
    }
