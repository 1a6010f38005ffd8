/*
 * Listener that calls the owning activity's inject once a context is available; the
 * Hilt_AnnouncementActivity constructor registers it.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AnnouncementActivity$1 implements OnContextAvailableListener {
    public final Hilt_AnnouncementActivity activity;

    public Hilt_AnnouncementActivity$1(final Hilt_AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        this.activity.inject();
    }
}
