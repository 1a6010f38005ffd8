/*
 * When the observed animation ends, fades secondHintView out over 500 ms after a one-second pause,
 * unless the activity is finishing.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FadeOutSecondAnimatorListener(private val activity: LockScreenKotlinActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!activity.isFinishing) {
            // A hint that is not fully opaque is left as it is.
            if (activity.binding.secondHintView.alpha == 1f) {
                activity.binding.secondHintView.animate()
                    .setStartDelay(1000)
                    .alpha(0f)
                    .setDuration(500)
                    .start()
            }
        }
    }
}
