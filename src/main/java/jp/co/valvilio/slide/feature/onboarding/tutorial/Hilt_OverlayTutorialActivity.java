/*
 * Base for the overlay tutorial activity that registers a context-available listener in its
 * constructor, and so injects the activity once, guarded by the injected flag.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

public abstract class Hilt_OverlayTutorialActivity extends BaseTrackingActivity {
    public boolean injected = false;

    public Hilt_OverlayTutorialActivity() {
        addOnContextAvailableListener(new Hilt_OverlayTutorialActivity$1(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((OverlayTutorialActivity_GeneratedInjector)generatedComponent()).inject((OverlayTutorialActivity) this);

    }

}
