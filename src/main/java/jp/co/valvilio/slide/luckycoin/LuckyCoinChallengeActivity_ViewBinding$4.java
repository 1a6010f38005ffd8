/*
 * Debounced click listener for the fourth card; it forwards the clicked view to showResult, the
 * same handler every card uses.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LuckyCoinChallengeActivity_ViewBinding$4 extends DebouncingOnClickListener
{
    public final LuckyCoinChallengeActivity target;

    public LuckyCoinChallengeActivity_ViewBinding$4(LuckyCoinChallengeActivity target)
    {
        this.target = target;
    }

    @Override
    public final void doClick(View view)
    {
        target.showResult(view);
    }
}
