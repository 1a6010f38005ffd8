/*
 * Builds toasts that carry an inflated custom layout on Android 11 and later, and shows a toast
 * for a fixed time by cancelling it when a countdown ends.
 */
package jp.co.valvilio.slide.common

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import jp.co.valvilio.slide.R
import kotlin.jvm.JvmStatic

object ToastCompat {
    @JvmStatic
    fun makeToast(context: Context, duration: Int, text: String): Toast {
        val toast = Toast.makeText(context, text, duration)
        // From API 30 (R) the inflated layout replaces the default view, and its TextView with
        // android.R.id.message receives the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val view = LayoutInflater.from(context).inflate(R.layout.transient_notification, null)
            view.findViewById<TextView>(android.R.id.message).text = text
            toast.view = view
        }
        return toast
    }

    @JvmStatic
    fun showForDuration(toast: Toast) {
        // LENGTH_SHORT maps to 2000 ms and any other duration to 3500 ms; onTick does nothing, so
        // the 1000 ms interval has no effect.
        val duration = if (toast.duration == Toast.LENGTH_SHORT) 2000L else 3500L
        val countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() = toast.cancel()
        }
        toast.show()
        countDownTimer.start()
    }
}
