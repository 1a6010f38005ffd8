// Stand-in for the Vungle (Liftoff) SDK's com.vungle.ads.BaseFullscreenAd (an ad network; its ad server is not
// rebuilt): no ad is ever filled, so load reports no fill on the main thread, canPlayAd stays false and play fails.
package com.vungle.ads

import android.os.Handler
import android.os.Looper

abstract class BaseFullscreenAd(placementId: String) : BaseAd(placementId) {
    private val main = Handler(Looper.getMainLooper())

    fun load() {
        main.post { adListener?.onAdFailedToLoad(this, VungleError(VungleError.NO_SERVE, "no fill")) }
    }

    fun canPlayAd(): Boolean = false

    fun play() {
        main.post { adListener?.onAdFailedToPlay(this, VungleError(VungleError.NO_SERVE, "no ad loaded")) }
    }
}
