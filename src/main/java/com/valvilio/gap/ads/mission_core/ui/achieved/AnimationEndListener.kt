package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.animation.Animation

/** Loads the ad banner's content once its slide-in has ended. */
internal class AnimationEndListener(private val banner: AbstractAdBanner) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        banner.loadContent()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
