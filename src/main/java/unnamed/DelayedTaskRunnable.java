package unnamed;

import android.view.animation.DecelerateInterpolator;

import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity;

/**
 * The delayed entrance animation of the got-coin screen (LuckyCoinGotCoinActivity.onResume posts it
 * with case 13): the same step as case 13 of TaskRunnable5, whose other cases run ad-SDK internals
 * that are not in this tree.
 */
public final class DelayedTaskRunnable implements Runnable {
    public final Object target;
    public final int caseId;

    public DelayedTaskRunnable(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        if (caseId == 13) {
            LuckyCoinGotCoinActivity activity = (LuckyCoinGotCoinActivity) target;
            // Fades in over 500 ms to full opacity and slides back to its resting position. The
            // subtitle does the same 150 ms later, so it finishes at 650 ms.
            activity.titleView.animate().setDuration(500L).alpha(1.0f).translationY(0.0f)
                    .setInterpolator(new DecelerateInterpolator()).start();
            activity.subtitleView.animate().setDuration(500L).alpha(1.0f).translationY(0.0f)
                    .setInterpolator(new DecelerateInterpolator()).setStartDelay(150L).start();
        }
    }
}
