/*
 * Base for the transparent lockscreen explain activity: its constructor registers a listener that
 * calls inject() once a context exists.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_TransparentLockscreenExplainActivity extends BaseTrackingActivity {
    public boolean injected = false;

    public Hilt_TransparentLockscreenExplainActivity() {
        addOnContextAvailableListener(new Hilt_TransparentLockscreenExplainActivity$1(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set before the component call, so a second callback skips injection.
        injected = true;
        ((TransparentLockscreenExplainActivity_GeneratedInjector)generatedComponent()).inject((TransparentLockscreenExplainActivity) this);

    }

}
