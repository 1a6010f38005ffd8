/*
 * Supplies a new Handler on each call, bound to the calling thread's Looper.
 */
package jp.co.valvilio.sps.web.webview

import android.os.Handler

internal object PointHandlerInitializer : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
