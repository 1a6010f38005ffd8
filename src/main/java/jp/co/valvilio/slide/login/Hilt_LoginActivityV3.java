/*
 * Base for LoginActivityV3 that registers an injection listener in its constructor. The injected
 * flag makes inject() run the generated component's injection at most once per instance.
 */
package jp.co.valvilio.slide.login;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LoginActivityV3 extends BaseActivity {
    public boolean injected;

    public Hilt_LoginActivityV3() {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LoginActivityV3$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LoginActivityV3_GeneratedInjector) generatedComponent()).inject(((LoginActivityV3) this));
        }
    }
}
