/*
 * Shows a message plus a seconds-remaining line in popup_snooze_text for 3.2 seconds, updating
 * once per second, then plays the finish animation on the lock screen container.
 */
package jp.co.valvilio.slide.lockscreen

import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import jp.co.valvilio.slide.R

class SnoozeToastCountDown(private val message: String, private val activity: LockScreenKotlinActivity):
    CountDownTimer(3200, 1000) {


    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 3200 ms left shows 3 and about 2200 ms left shows 2.
        val seconds = (millisUntilFinished / 1000)

        val toast = buildString {
            append(message)
            append("\n")
            append(activity.getString(R.string.lockscreen_snooze_toast_message, seconds))
        }

        val toastView: TextView = activity.findViewById(R.id.popup_snooze_text)
        toastView.text = toast
    }

    override fun onFinish() {
        val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.lock_screen_finish_animation)
        // The listener receives the same animation it is attached to.
        animation.setAnimationListener(CloseLockScreenWithAnimationListener(activity, animation))

        activity.binding.lockScreenContainer.startAnimation(animation)
    }

}
