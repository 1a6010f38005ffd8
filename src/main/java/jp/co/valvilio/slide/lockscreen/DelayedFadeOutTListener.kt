/*
 * When an animation ends, schedules secondFadingView to fade out over 500 ms after a one-second
 * delay, unless the activity is finishing.
 */
package jp.co.valvilio.slide.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DelayedFadeOutTListener(private val activity: LockScreenKotlinActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!activity.isFinishing) {
            val binding = activity.binding

            // Only a fully opaque view starts a new fade, so one that is already fading or hidden
            // is left alone.
            if (binding.secondFadingView.alpha == 1f) {
                binding.secondFadingView.animate().setStartDelay(1000).alpha(0f).setDuration(500).start()
            }
        }
    }
}
