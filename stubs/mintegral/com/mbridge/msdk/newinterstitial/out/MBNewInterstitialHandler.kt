// Stand-in for the Mintegral SDK's com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler (the interstitial
// of one placement and unit). As with the rewarded video, no ad is ever filled: load reports no fill, show fails.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds

class MBNewInterstitialHandler(context: Context?, placementId: String?, unitId: String?) {
    private val ids = MBridgeIds(placementId, unitId)
    private val main = Handler(Looper.getMainLooper())
    private var listener: NewInterstitialListener? = null

    val isReady: Boolean get() = false

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun load() {
        main.post { listener?.onResourceLoadFail(ids, MBRewardVideoHandler.NO_FILL) }
    }

    fun playVideoMute(mute: Int) {}

    fun show() {
        main.post { listener?.onShowFail(ids, "not ready") }
    }

    fun clearVideoCache() {}
}
