/*
 * Activity base that injects LoginActivityV3's dependencies once: the constructor registers a
 * listener that calls inject when the context is ready.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LoginActivityV3 extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set first, so any later call, including a second context event, skips
        // injection.
        if (!injected) {
            injected = true;
            ((LoginActivityV3_GeneratedInjector) generatedComponent()).injectLoginActivity((LoginActivityV3) this);
        }
    }

    public Hilt_LoginActivityV3() {
        addOnContextAvailableListener(new Hilt_LoginActivityV3$1(this));
    }
}
