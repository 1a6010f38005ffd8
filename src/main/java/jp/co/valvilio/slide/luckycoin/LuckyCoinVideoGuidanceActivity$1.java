/*
 * Runs when the loading icon's fade-out ends. It cancels the endless rotation, hides the icon and
 * resets its alpha and scale to 1, so the icon starts at full size if it is shown again. Then it
 * stops the drawable's animation.
 */
package jp.co.valvilio.slide.luckycoin;

import android.animation.Animator;
import android.view.View;

import jp.co.valvilio.slide.common.util.AnimationUtils;

class LuckyCoinVideoGuidanceActivity$1 extends AnimationUtils.BaseAnimatorListener {
  public final LuckyCoinVideoGuidanceActivity activity;

  public LuckyCoinVideoGuidanceActivity$1(LuckyCoinVideoGuidanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    if (this.activity.rotationAnimator != null) {
      this.activity.rotationAnimator.cancel();
      this.activity.rotationAnimator = null;
    }
    activity.mLoadingIcon.setVisibility(View.INVISIBLE);
    activity.mLoadingIcon.setAlpha(1f);
    activity.mLoadingIcon.setScaleX(1f);
    activity.mLoadingIcon.setScaleY(1f);
    activity.loadingDrawable.stop();
  }
}
