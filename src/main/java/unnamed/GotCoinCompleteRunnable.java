package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity;

// Animates the texts in, or shows and starts the sparkle view
public final class GotCoinCompleteRunnable implements Runnable {
    /**
     * 0 animates the title and subtitle into place. Any other value shows the sparkle box and
     * starts its animations.
     */
    public final int kind;

    public final LuckyCoinGotCoinCompleteActivity activity;

    public GotCoinCompleteRunnable(LuckyCoinGotCoinCompleteActivity luckyCoinGotCoinCompleteActivity, int kind) {
        this.kind = kind;
        this.activity = luckyCoinGotCoinCompleteActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LuckyCoinGotCoinCompleteActivity luckyCoinGotCoinCompleteActivity = this.activity;
                // Both views fade to full alpha and slide to zero offset over 500 ms. The subtitle
                // starts 150 ms later, so it finishes at 650 ms.
                luckyCoinGotCoinCompleteActivity.titleView.animate().setDuration(500).alpha(1.0f).translationY(0.0f).setInterpolator(new DecelerateInterpolator()).start();
                luckyCoinGotCoinCompleteActivity.subtitleView.animate().setDuration(500).alpha(1.0f).translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setStartDelay(150).start();
                return;
            default:
                LuckyCoinGotCoinCompleteActivity luckyCoinGotCoinCompleteActivity2 = this.activity;
                // The box is made visible before its animations start.
                luckyCoinGotCoinCompleteActivity2.sparkleBox.setVisibility(View.VISIBLE);
                luckyCoinGotCoinCompleteActivity2.sparkleBox.startAnimations();
                return;
        }
    }
}
