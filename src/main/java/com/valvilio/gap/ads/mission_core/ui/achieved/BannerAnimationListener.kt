package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Once the banner has slid in, fades its claim button in. */
internal class BannerAnimationListener(private val banner: BannerStyle) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        banner.claimView.visibility = View.VISIBLE
        banner.claimView.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 500L })
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
