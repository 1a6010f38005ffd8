/*
 * Counts down the given milliseconds in one-second ticks that do nothing, then cancels the toast.
 */
package jp.co.valvilio.sps.web.common

import android.os.CountDownTimer
import android.widget.Toast

class ToastCountDownTimer(
    millisInFuture: Long,
    private val toast: Toast
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit
    override fun onFinish() {
        toast.cancel()
    }
}
