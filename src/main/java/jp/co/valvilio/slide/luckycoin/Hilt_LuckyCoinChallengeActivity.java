/*
 * Base for LuckyCoinChallengeActivity that registers an injection listener in its constructor; the
 * injected flag limits the generated component's injection to one run per instance.
 */
package jp.co.valvilio.slide.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinChallengeActivity extends BaseActivity {
    public boolean injected;

    public Hilt_LuckyCoinChallengeActivity() {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LuckyCoinChallengeActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LuckyCoinChallengeActivity_GeneratedInjector) generatedComponent()).
                    inject(((LuckyCoinChallengeActivity) this));
        }
    }
}
