/*
 * Runs the activity's one-time dependency injection once a context becomes available; the
 * Hilt_SplashActivity constructor registers it as a listener.
 */
package jp.co.valvilio.slide.common.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SplashActivity$1 implements OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.inject();
    }

    public Hilt_SplashActivity$1(final Hilt_SplashActivity activity) {
        this.activity = activity;
    }
}
