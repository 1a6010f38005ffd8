// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiInterstitial (an ad network; its ad server is not rebuilt): no
// ad is ever filled, so load reports no fill on the main thread, isReady stays false and show fails.
package com.inmobi.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitial(context: Context, val placementId: Long, private val listener: InterstitialAdEventListener) {
    private val main = Handler(Looper.getMainLooper())

    val isReady: Boolean get() = false

    fun load() {
        main.post { listener.onAdLoadFailed(this, InMobiAdRequestStatus("no fill")) }
    }

    fun show() {
        main.post { listener.onAdDisplayFailed(this) }
    }
}
