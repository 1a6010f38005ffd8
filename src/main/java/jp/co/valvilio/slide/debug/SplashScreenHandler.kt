/*
 * Creates a new Handler on each call, bound to the calling thread's Looper.
 */
package jp.co.valvilio.slide.debug

import android.os.Handler

internal object SplashScreenHandler : () -> Handler {
    override fun invoke(): Handler = Handler()
}
