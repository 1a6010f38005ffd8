/*
 * Listener the point history activity registers in its constructor; on context availability, it
 * calls inject() on the activity.
 */
package jp.co.valvilio.slide.feature.pointhistory;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PointHistoryActivity$1 implements OnContextAvailableListener {
    public final Hilt_PointHistoryActivity activity;

    public Hilt_PointHistoryActivity$1(final Hilt_PointHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // A flag inside inject() makes repeat calls no-ops.
        activity.inject();
    }

}
