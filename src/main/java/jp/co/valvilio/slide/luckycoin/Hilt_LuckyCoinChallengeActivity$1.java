/*
 * Context-available listener that calls inject() on its challenge activity as soon as its context
 * exists, so members are injected during creation.
 */
package jp.co.valvilio.slide.luckycoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_LuckyCoinChallengeActivity$1 implements OnContextAvailableListener
{
    public final Hilt_LuckyCoinChallengeActivity activity;

    public Hilt_LuckyCoinChallengeActivity$1(Hilt_LuckyCoinChallengeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        activity.inject();
    }
}
