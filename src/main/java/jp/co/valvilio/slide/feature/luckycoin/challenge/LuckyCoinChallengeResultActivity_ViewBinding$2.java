/*
 * Debounced click listener for the cancel button; each accepted click calls back() on the bound
 * result activity.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinChallengeResultActivity_ViewBinding$2 extends DebouncingOnClickListener
{
    public final LuckyCoinChallengeResultActivity target;

    public LuckyCoinChallengeResultActivity_ViewBinding$2(LuckyCoinChallengeResultActivity target)
    {
        this.target = target;
    }

    @Override
    public final void doClick(View view)
    {
        target.back();
    }
}
