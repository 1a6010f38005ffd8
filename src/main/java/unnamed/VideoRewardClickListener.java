/*
 * Handles clicks for VideoRewardAdActivity through one listener class. Kind 0 tears down the
 * rewarded video ad and finishes the activity, and any other kind plays the ad only when it exists
 * and reports ready. The state lives on the activity as animatedDrawable, rewardedVideoAd and
 * retainedObject, and the listener reads those fields at click time, not at construction.
 */
package unnamed;

import android.view.View;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;

public final class VideoRewardClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoRewardAdActivity activity;

    public VideoRewardClickListener(VideoRewardAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final VideoRewardAdActivity activity = this.activity;

        switch (kind) {
            case 0:
                // Each teardown step is null-guarded, so a click before the animation or ad exists
                // still reaches finish().
                final AnimatedVectorDrawableCompat drawable = activity.animatedDrawable;
                if (drawable != null) {
                    drawable.stop();
                }

                final SlideRewardedVideoAd rewardedAd = activity.rewardedVideoAd;
                if (rewardedAd != null) {
                    // The listener is detached before onDestroy, so the ad holds no listener while
                    // it is torn down.
                    rewardedAd.setRewardedVideoListener(null);
                }

                final SlideRewardedVideoAd rewardedAd2 = activity.rewardedVideoAd;
                if (rewardedAd2 != null) {
                    rewardedAd2.onDestroy();
                }

                // Drops the activity's reference to the retained object before finishing.
                activity.retainedObject = null;

                activity.finish();
                return;
            case 1:
                final SlideRewardedVideoAd rewardedAd3 = activity.rewardedVideoAd;
                // A missing ad or one that is not ready makes the click do nothing. The field is
                // read again before play().
                if (rewardedAd3 != null && rewardedAd3.isReady()) {
                    final SlideRewardedVideoAd rewardedAd4 = activity.rewardedVideoAd;
                    if (rewardedAd4 != null) {
                        rewardedAd4.play();
                    }
                }

                return;
            default:
                // Identical to kind 1, so every kind other than 0 plays the ad.
                final SlideRewardedVideoAd rewardedAd5 = activity.rewardedVideoAd;
                if (rewardedAd5 != null && rewardedAd5.isReady()) {
                    final SlideRewardedVideoAd rewardedAd6 = activity.rewardedVideoAd;
                    if (rewardedAd6 != null) {
                        rewardedAd6.play();
                    }
                }

                return;
        }
    }
}
