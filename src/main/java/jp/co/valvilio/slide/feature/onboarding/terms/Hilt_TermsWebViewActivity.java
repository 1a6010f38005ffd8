/*
 * Activity base that injects TermsWebViewActivity's dependencies once: the constructor registers a
 * listener that calls inject when the context is ready.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_TermsWebViewActivity extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set first, so any later call, including a second context event, skips
        // injection.
        if (!injected) {
            injected = true;
            ((TermsWebViewActivity_GeneratedInjector) generatedComponent()).injectTermsWebViewActivity((TermsWebViewActivity) this);
        }
    }

    public Hilt_TermsWebViewActivity() {
        addOnContextAvailableListener(new Hilt_TermsWebViewActivity$1(this));
    }
}
