// Stand-in for the Tapjoy SDK's placement com.tapjoy.TJPlacement (an ad network; its SDK and ad server are not
// rebuilt): a content request succeeds with no content (no fill), so nothing is ever ready, and showContent reports
// a video error on the main thread.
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
        Handler(Looper.getMainLooper()).post { listener?.onRequestSuccess(this) }
    }

    fun showContent() {
        Handler(Looper.getMainLooper()).post { videoListener?.onVideoError(this, "no content") }
    }

    companion object {
        /** Dismisses the content on screen; false, since none ever shows. */
        @JvmStatic
        fun dismissContent(): Boolean = false
    }
}
