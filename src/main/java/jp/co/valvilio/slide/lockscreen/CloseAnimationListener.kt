package jp.co.valvilio.slide.lockscreen

import android.view.View
import android.view.animation.Animation
import jp.co.valvilio.slide.R

/**
 * Listener that dims the window while the lock screen closes and, once the animation ends,
 * cancels it, hides the lock screen content and closes the lock screen.
 */
class CloseAnimationListener(
    private val activity: LockScreenKotlinActivity,
    private val animation: Animation
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.window.decorView.setBackgroundResource(R.color.transparent_black_filter)
    }

    override fun onAnimationEnd(animation: Animation) {
        // Cancels the animation held by this listener, which need not be the one passed to this
        // callback.
        this.animation.cancel()
        // Hiding and closing are skipped if the activity is already finishing.
        if (!activity.isFinishing) {
            activity.binding.lockScreenContent.visibility = View.GONE
            activity.launchTrendAndClose("CLOSE_LS_SNOOZE")
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
