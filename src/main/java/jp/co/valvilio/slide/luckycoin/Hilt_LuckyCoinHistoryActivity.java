/*
 * Base for LuckyCoinHistoryActivity that registers an injection listener in its constructor; the
 * injected flag limits the generated component's injection to one run per instance.
 */
package jp.co.valvilio.slide.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinHistoryActivity extends BaseActivity {
    public boolean injected;

    public Hilt_LuckyCoinHistoryActivity() {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LuckyCoinHistoryActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LuckyCoinHistoryActivity_GeneratedInjector) generatedComponent()).
                    inject(((LuckyCoinHistoryActivity) this));
        }
    }
}
