/*
 * Listener that calls the owning activity's inject() once a context is available. The activity
 * registers it from its own constructor and keeps it in this$0.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinChallengeActivity$1 implements OnContextAvailableListener {
    public final Hilt_LuckyCoinChallengeActivity this$0;

    public Hilt_LuckyCoinChallengeActivity$1(Hilt_LuckyCoinChallengeActivity hilt_LuckyCoinChallengeActivity) {
        this.this$0 = hilt_LuckyCoinChallengeActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.this$0.inject();
    }
}
