/*
 * Returns a new Handler on each call, bound to the calling thread's Looper.
 */
package jp.co.valvilio.slide.webview

import android.os.Handler

internal object PointHandlerProvider : () -> Handler {
	override fun invoke(): Handler {
		return Handler()
	}
}
