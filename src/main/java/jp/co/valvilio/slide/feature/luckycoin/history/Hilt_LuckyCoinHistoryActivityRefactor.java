/*
 * Same pattern for LuckyCoinHistoryActivityRefactor: the constructor registers a listener that
 * calls inject once the context is available, and inject hands this instance to the generated
 * component's injector.
 */
package jp.co.valvilio.slide.feature.luckycoin.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_LuckyCoinHistoryActivityRefactor extends BaseActivity {

    public Hilt_LuckyCoinHistoryActivityRefactor() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public boolean hasInjected = false;

    @Override
    public final void inject() {
        // Checked and set before injecting, so a second call does nothing.
        if (!hasInjected) {
            hasInjected = true;
            ((LuckyCoinHistoryActivityRefactor_GeneratedInjector) generatedComponent()).injectActivity((LuckyCoinHistoryActivityRefactor) this);
        }
    }
}
