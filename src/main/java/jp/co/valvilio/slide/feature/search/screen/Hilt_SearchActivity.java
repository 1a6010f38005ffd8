/*
 * Activity base whose constructor registers a listener so that inject runs when a context arrives;
 * inject sets injected31 first, so injectSearchActivity on the component runs only once for this
 * instance.
 */
package jp.co.valvilio.slide.feature.search.screen;

import jp.co.valvilio.slide.feature.mission.RewardBaseActivity;

public abstract class Hilt_SearchActivity extends RewardBaseActivity {
    public boolean injected31;

    public Hilt_SearchActivity() {
        this.injected31 = false;
        // Injection runs once a context becomes available.
        addOnContextAvailableListener(new Hilt_SearchActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!this.injected31) {
            this.injected31 = true;
            ((SearchActivity_GeneratedInjector) generatedComponent()).injectSearchActivity((SearchActivity) this);
        }
    }
}
