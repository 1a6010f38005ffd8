/*
 * Forwards accepted play button clicks to the activity's watchVideo, which opens the video
 * guidance screen and closes the result screen.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Play button handler that calls watchVideo; rapid repeat clicks are dropped.
 */
class LuckyCoinChallengeResultActivity_ViewBinding$1 extends DebouncingOnClickListener
{
    public final LuckyCoinChallengeResultActivity target;

    public LuckyCoinChallengeResultActivity_ViewBinding$1(LuckyCoinChallengeResultActivity target)
    {
        this.target = target;
    }

    @Override
    public final void doClick(View view)
    {
        // The clicked view is unused, and only the stored activity is called.
        target.watchVideo();
    }
}
