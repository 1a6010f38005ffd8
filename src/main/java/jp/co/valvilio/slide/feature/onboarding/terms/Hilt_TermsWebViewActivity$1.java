/*
 * Listener that calls inject on the activity it was built with as soon as that activity's context
 * becomes available.
 */
package jp.co.valvilio.slide.feature.onboarding.terms;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TermsWebViewActivity$1 implements OnContextAvailableListener {
    public final Hilt_TermsWebViewActivity activity;

    public Hilt_TermsWebViewActivity$1(final Hilt_TermsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
