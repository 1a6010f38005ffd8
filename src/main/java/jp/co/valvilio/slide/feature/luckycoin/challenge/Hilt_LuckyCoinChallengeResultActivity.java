/*
 * Base for LuckyCoinChallengeResultActivity that registers a context-available listener in its
 * constructor, and that listener triggers dependency injection.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinChallengeResultActivity extends BaseActivity {
    public boolean hasInjected = false;

    public Hilt_LuckyCoinChallengeResultActivity() {
        addOnContextAvailableListener(new Hilt_LuckyCoinChallengeResultActivity$1(this));
    }

    @Override
    public final void inject() {
        // hasInjected makes repeat calls do nothing. The cast requires this instance to be a
        // LuckyCoinChallengeResultActivity.
        if (!this.hasInjected) {
            this.hasInjected = true;
            ((LuckyCoinChallengeResultActivity_GeneratedInjector) generatedComponent()).injectChallengeResultActivity((LuckyCoinChallengeResultActivity) this);
        }
    }
}
