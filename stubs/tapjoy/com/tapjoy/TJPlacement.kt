// Stand-in for the Tapjoy SDK's com.tapjoy.TJPlacement (an ad network; its SDK and ad server are not rebuilt): a
// placement never gets content, so requestContent reports the request failed with no fill on the main thread and
// showContent has nothing to show.
package com.tapjoy

import android.os.Handler
import android.os.Looper

class TJPlacement internal constructor(val name: String, private val listener: TJPlacementListener?) {
    var videoListener: TJPlacementVideoListener? = null
    private var mediation: String? = null
    private var adapterVersion: String? = null
    val isContentAvailable: Boolean get() = false
    val isContentReady: Boolean get() = false

    fun setMediationName(name: String) {
        mediation = name
    }

    fun setAdapterVersion(version: String) {
        adapterVersion = version
    }

    fun requestContent() {
        Handler(Looper.getMainLooper()).post { listener?.onRequestFailure(this, TJError(NO_CONTENT, "no fill")) }
    }

    fun showContent() {
        Handler(Looper.getMainLooper()).post { videoListener?.onVideoError(this, "no content") }
    }

    companion object {
        const val NO_CONTENT = 204

        /** Dismisses the content on screen; false, since none ever shows. */
        @JvmStatic
        fun dismissContent(): Boolean = false
    }
}
