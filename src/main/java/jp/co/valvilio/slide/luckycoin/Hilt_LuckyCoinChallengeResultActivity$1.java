/*
 * Context-available listener that triggers inject() on its challenge result activity when the
 * context becomes available, so members are injected during the activity's creation.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinChallengeResultActivity$1 implements OnContextAvailableListener
{
    public final Hilt_LuckyCoinChallengeResultActivity activity;

    public Hilt_LuckyCoinChallengeResultActivity$1(Hilt_LuckyCoinChallengeResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
