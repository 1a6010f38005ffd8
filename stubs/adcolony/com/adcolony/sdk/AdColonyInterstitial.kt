// Stand-in for the AdColony SDK's AdColonyInterstitial: show() plays a local placeholder of PLACEHOLDER_MILLIS on
// the main thread (onOpened, then onClosed); cancel() tells whether that play ran to its end.
package com.adcolony.sdk

import android.os.Handler
import android.os.Looper

class AdColonyInterstitial(val zoneID: String, private val listener: AdColonyInterstitialListener) {
    private val handler = Handler(Looper.getMainLooper())
    private var shown = false
    private var completed = false
    private var destroyed = false

    val isExpired: Boolean get() = destroyed

    fun show(): Boolean {
        if (shown || destroyed) return false
        shown = true
        handler.post { listener.onOpened(this) }
        handler.postDelayed({
            completed = !destroyed
            listener.onClosed(this)
        }, PLACEHOLDER_MILLIS)
        return true
    }

    fun cancel(): Boolean = completed

    fun destroy(): Boolean {
        destroyed = true
        return true
    }

    companion object {
        const val PLACEHOLDER_MILLIS = 1_000L
    }
}
