/*
 * Base activity that adds a context-available listener in its constructor. When the context
 * arrives, inject() casts the component to the VideoRewardAdActivity injector and injects this
 * activity; the injected flag allows at most one injection per instance.
 */
package jp.co.valvilio.slide.home;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_VideoRewardAdActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_VideoRewardAdActivity() {
        addOnContextAvailableListener(new Hilt_VideoRewardAdActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((VideoRewardAdActivity_GeneratedInjector) generatedComponent()).inject((VideoRewardAdActivity) this);
        }
    }
}
