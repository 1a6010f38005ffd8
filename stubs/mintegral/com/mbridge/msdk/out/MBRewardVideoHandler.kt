// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBRewardVideoHandler (the rewarded video of one placement
// and unit). The ad network's server is not rebuilt, so no ad is ever filled: load reports no fill on the main
// thread, the handler never gets ready, and show only reports that it has nothing to show.
package com.mbridge.msdk.out

import android.content.Context
import android.os.Handler
import android.os.Looper

class MBRewardVideoHandler(context: Context?, placementId: String?, unitId: String?) {
    private val ids = MBridgeIds(placementId, unitId)
    private val main = Handler(Looper.getMainLooper())
    private var listener: RewardVideoListener? = null

    val isReady: Boolean get() = false

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    fun load() {
        main.post { listener?.onVideoLoadFail(ids, NO_FILL) }
    }

    fun playVideoMute(mute: Int) {}

    fun show() {
        main.post { listener?.onShowFail(ids, "not ready") }
    }

    fun clearVideoCache() {}

    companion object {
        const val NO_FILL = "no fill"
    }
}
