/*
 * Base for LuckyCoinVideoGuidanceActivity that registers an injection listener in its constructor;
 * the injected flag limits the generated component's injection to a single run per instance.
 */
package jp.co.valvilio.slide.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinVideoGuidanceActivity extends BaseActivity {
    public boolean injected;

    public Hilt_LuckyCoinVideoGuidanceActivity() {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LuckyCoinVideoGuidanceActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LuckyCoinVideoGuidanceActivity_GeneratedInjector) generatedComponent()).
                    inject(((LuckyCoinVideoGuidanceActivity) this));
        }
    }
}
