/*
 * Base for LuckyCoinChallengeActivity that registers a context-available listener in its
 * constructor, and that listener triggers dependency injection.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LuckyCoinChallengeActivity extends BaseActivity {
    public boolean hasInjected = false;

    public Hilt_LuckyCoinChallengeActivity() {
        addOnContextAvailableListener(new Hilt_LuckyCoinChallengeActivity$1(this));
    }

    @Override
    public final void inject() {
        // hasInjected makes repeat calls do nothing. The cast requires this instance to be a
        // LuckyCoinChallengeActivity.
        if (!this.hasInjected) {
            this.hasInjected = true;
            ((LuckyCoinChallengeActivity_GeneratedInjector) generatedComponent()).injectChallengeActivity((LuckyCoinChallengeActivity) this);
        }
    }
}
