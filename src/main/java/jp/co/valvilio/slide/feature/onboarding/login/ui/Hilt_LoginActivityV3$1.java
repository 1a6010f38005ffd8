/*
 * Listener that calls inject on the activity it was built with as soon as that activity's context
 * becomes available.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LoginActivityV3$1 implements OnContextAvailableListener {
    public final Hilt_LoginActivityV3 activity;

    public Hilt_LoginActivityV3$1(final Hilt_LoginActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
