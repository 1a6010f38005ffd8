/*
 * Base class for LuckyCoinHistoryActivity that injects its fields when the activity's context
 * becomes available, by casting the generated component to that activity's injector interface.
 */
package jp.co.valvilio.slide.feature.luckycoin.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinHistoryActivity extends BaseActivity {

    public Hilt_LuckyCoinHistoryActivity() {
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
        // The flag turns later calls into no-ops, so the injector does not run twice on the same
        // instance.
        if (!hasInjected) {
            hasInjected = true;
            ((LuckyCoinHistoryActivity_GeneratedInjector) generatedComponent()).injectActivity((LuckyCoinHistoryActivity) this);
        }
    }
}
