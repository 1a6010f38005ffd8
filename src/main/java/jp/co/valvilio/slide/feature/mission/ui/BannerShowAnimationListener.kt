package jp.co.valvilio.slide.feature.mission.ui

import android.view.animation.Animation

/**
 * Once the banner's show animation ends, posts a delayed task that hides it again.
 */
class BannerShowAnimationListener(private val banner: MissionAchieveBannerView) :
  Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) {
  }

  override fun onAnimationEnd(animation: Animation?) {
    // The banner keeps a reference to this task, so animateOut and onDetachedFromWindow can cancel
    // it before it runs.
    val task = Runnable {
      banner.animateOut(true)
    }
    banner.hideTask = task
    // Hides the banner 5000 ms (5 s) after its show animation ends.
    banner.handler.postDelayed(task, 5000)
  }

  override fun onAnimationRepeat(animation: Animation?) {
  }

}
