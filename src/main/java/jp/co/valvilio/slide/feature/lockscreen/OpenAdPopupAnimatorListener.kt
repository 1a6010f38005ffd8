package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the openAdPopup hint's fade-in: a fully shown hint fades out again after a second.
 */
class OpenAdPopupAnimatorListener(private val activity: LockScreenKotlinActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!activity.isFinishing && activity.binding.openAdPopup.alpha == 1f) {
            activity.binding.openAdPopup.animate()
                .setStartDelay(1000)
                .alpha(0f)
                .setDuration(500)
                .setListener(null)
                .start()
        }
    }
}
