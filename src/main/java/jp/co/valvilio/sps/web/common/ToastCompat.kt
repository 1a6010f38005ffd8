package jp.co.valvilio.sps.web.common

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import jp.co.valvilio.sps.web.R

/**
 * A helper to make a [Toast] that uses a custom layout for its view on Android R and above.
 */
object ToastCompat {

    @JvmStatic
    fun makeToast(
        context: Context,
        duration: Int,
        text: String
    ): Toast {
        return Toast.makeText(context, text, duration).apply {
            // Below R the stock toast from makeText is returned unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val toastView = LayoutInflater.from(context).inflate(R.layout.transient_notification, null)
                // The custom layout must contain android.R.id.message or this lookup fails.
                toastView.findViewById<TextView>(android.R.id.message)!!.text = text
                view = toastView
            }
        }
    }

    /**
     * Shows the toast and cancels it when its duration has run out (a toast with a custom view
     * is not always hidden by the system).
     */
    @JvmStatic
    fun showToastByTimer(toast: Toast) {
        toast.show()
        ToastCountDownTimer(if (toast.duration == Toast.LENGTH_LONG) 3500L else 2000L, toast).start()
    }
}
