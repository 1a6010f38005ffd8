package jp.co.valvilio.slide.feature.lockscreen

import android.view.View
import android.view.animation.Animation

import jp.co.valvilio.slide.R

/**
 * Animation listener which hides the lock screen content and closes the LockScreen Activity
 * once the animation has ended
 */
class CloseLockScreenAnimationListener(
    val activity: LockScreenKotlinActivity,
    val animation: Animation,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // The decor background gets the translucent filter as soon as the animation starts, before
        // any content is hidden.
        activity.window.decorView.setBackgroundResource(R.color.transparent_black_filter)
    }

    override fun onAnimationEnd(animation: Animation) {
        this.animation.cancel()
        // An activity that is already finishing is left alone; content is hidden and closeApp
        // called only while it is still running.
        if (activity.isFinishing) {
            return
        }

        activity.binding.contentContainer.visibility = View.GONE
        activity.closeApp("CLOSE_LS_SNOOZE")
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
