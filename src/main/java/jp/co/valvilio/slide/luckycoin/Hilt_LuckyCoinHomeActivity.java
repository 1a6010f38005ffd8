/*
 * Base for LuckyCoinHomeActivity that registers an injection listener in its constructor; the
 * injected flag keeps injection to one run, which goes through the injector's injectMembers
 * method.
 */
package jp.co.valvilio.slide.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinHomeActivity extends BaseActivity {
    public boolean injected;

    public Hilt_LuckyCoinHomeActivity() {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LuckyCoinHomeActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LuckyCoinHomeActivity_GeneratedInjector) generatedComponent()).
                    injectMembers(((LuckyCoinHomeActivity) this));
        }
    }
}
