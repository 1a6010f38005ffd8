/*
 * Counts down 3.2 seconds, rewriting the snooze popup text about once a second with the message
 * and the seconds left. It then plays the finish animation on the lock screen container, with a
 * CloseLockScreenAnimationListener attached.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import android.widget.TextView
import jp.co.valvilio.slide.R

class ToastCountDownTimer(
    private val message: String,
    private val activity: LockScreenKotlinActivity
) : CountDownTimer(3200, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 3200 ms left shows 3 and 1999 ms shows 1.
        val remainingTime = millisUntilFinished / 1000
        val messageDetail = activity.getString(
            R.string.lockscreen_snooze_toast_message,
            remainingTime
        )

        val fullMessage = message + "\n" + messageDetail

        val popupSnoozeText = activity.findViewById<TextView>(R.id.popup_snooze_text)
        popupSnoozeText.text = fullMessage
    }

    override fun onFinish() {
        val unBounceAnim = AnimationUtils.loadAnimation(
            activity,
            R.anim.lock_screen_finish_animation
        )
        unBounceAnim.setAnimationListener(CloseLockScreenAnimationListener(activity, unBounceAnim))
        activity.binding.lockScreenContainer.startAnimation(unBounceAnim)
    }
}
