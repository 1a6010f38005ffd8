/*
 * Base activity that adds a context-available listener in its constructor. When the context
 * arrives, inject() injects this LockScreenKotlinActivity through the component's injector, and
 * the injected flag limits this to one injection per instance.
 */
package jp.co.valvilio.slide.lockscreen;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LockScreenKotlinActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_LockScreenKotlinActivity() {
        addOnContextAvailableListener(new Hilt_LockScreenKotlinActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LockScreenKotlinActivity_GeneratedInjector) generatedComponent()).inject((LockScreenKotlinActivity) this);
        }
    }
}
