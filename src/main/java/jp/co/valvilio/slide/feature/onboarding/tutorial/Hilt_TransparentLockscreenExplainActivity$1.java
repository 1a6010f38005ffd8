package jp.co.valvilio.slide.feature.onboarding.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context-available listener created by the lockscreen explain activity's constructor; it forwards
 * the callback to inject(), which runs the injection.
 */
class Hilt_TransparentLockscreenExplainActivity$1 implements OnContextAvailableListener {
    public final Hilt_TransparentLockscreenExplainActivity activity;

    public Hilt_TransparentLockscreenExplainActivity$1(final Hilt_TransparentLockscreenExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // inject() returns early after its first run.
        activity.inject();
    }

}
