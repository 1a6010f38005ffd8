/*
 * Injects this activity's dependencies once, as soon as a context is available. The constructor
 * registers a listener that calls injectDependencies, and the injected flag turns any later call
 * into a no-op. The generated component is cast to the activity's injector interface before
 * injecting.
 */
package jp.co.valvilio.slide.webview.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_OnboardingTutorialWebviewActivity extends BaseActivity {
    public boolean injected;

    public Hilt_OnboardingTutorialWebviewActivity() {
        injected = false;
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }

    @Override
    public final void injectDependencies() {
        if (!injected) {
            injected = true;
            ((OnboardingTutorialWebviewActivity_GeneratedInjector) generatedComponent()).inject((OnboardingTutorialWebviewActivity) this);
        }
    }
}
