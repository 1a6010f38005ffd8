/*
 * Listener that calls the owning result activity's inject() once a context is available. The
 * activity registers it in its constructor and keeps itself in this$0.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinChallengeResultActivity$1 implements OnContextAvailableListener {
    public final Hilt_LuckyCoinChallengeResultActivity this$0;

    public Hilt_LuckyCoinChallengeResultActivity$1(Hilt_LuckyCoinChallengeResultActivity hilt_LuckyCoinChallengeResultActivity) {
        this.this$0 = hilt_LuckyCoinChallengeResultActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.this$0.inject();
    }
}
