/*
 * Listener that calls the owning activity's inject() once the activity's context becomes
 * available. Injection therefore runs from that callback and not from the constructor.
 */
package jp.co.valvilio.slide.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_VideoRewardAdActivity$1 implements OnContextAvailableListener {
    public final Hilt_VideoRewardAdActivity activity;

    public Hilt_VideoRewardAdActivity$1(Hilt_VideoRewardAdActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
