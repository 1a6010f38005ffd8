/*
 * Base for the PIN verification activity that injects it once, triggered by the context-available
 * listener registered in the constructor.
 */
package jp.co.valvilio.slide.feature.onboarding.verification;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_PinVerificationActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_PinVerificationActivity() {
        addOnContextAvailableListener(new Hilt_PinVerificationActivity$1(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // The flag is set first, so later calls return without injecting again.
        injected = true;
        ((PinVerificationActivity_GeneratedInjector)generatedComponent()).inject((PinVerificationActivity) this);

    }

}
