/*
 * Context listener that calls inject on the Hilt_SearchActivity it was built with each time it is
 * notified that a context is available, so injection follows context availability.
 */
package jp.co.valvilio.slide.feature.search.screen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SearchActivity$1 implements OnContextAvailableListener {
    public final /* synthetic */ Hilt_SearchActivity activity;

    public Hilt_SearchActivity$1(final Hilt_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
