/*
 * Base for the webview tutorial activity that injects it exactly once: the constructor registers a
 * context-available listener, and inject() checks the injected flag first.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_OnboardingTutorialWebviewActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_OnboardingTutorialWebviewActivity() {
        addOnContextAvailableListener(new Hilt_OnboardingTutorialWebviewActivity$1(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set before injecting, so any later callback returns early.
        injected = true;
        ((OnboardingTutorialWebviewActivity_GeneratedInjector)generatedComponent()).inject((OnboardingTutorialWebviewActivity) this);

    }

}
