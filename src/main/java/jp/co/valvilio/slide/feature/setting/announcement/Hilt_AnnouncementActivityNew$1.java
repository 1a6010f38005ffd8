/*
 * Listener that injects the owning AnnouncementActivityNew through its component once a context is
 * available. It sets the injected flag first, so later callbacks do nothing.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AnnouncementActivityNew$1 implements OnContextAvailableListener {

    public Hilt_AnnouncementActivityNew$1(final Hilt_AnnouncementActivityNew activityNew) {
        this.activity = activityNew;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final Hilt_AnnouncementActivityNew activity = this.activity;
        // The flag is checked and set on the activity's own field, so injection happens at most
        // once per activity instance.
        if (!activity.injected) {
            activity.injected = true;
            ((AnnouncementActivityNew_GeneratedInjector) activity.generatedComponent()).inject((AnnouncementActivityNew) activity);
        }
    }

    public final Hilt_AnnouncementActivityNew activity;
}
