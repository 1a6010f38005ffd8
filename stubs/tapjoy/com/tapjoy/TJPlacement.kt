// Stand-in for the Tapjoy SDK's placement com.tapjoy.TJPlacement: a content request succeeds with no content (no fill),
// so nothing is ever ready to show.
package com.tapjoy

import android.os.Handler
import android.os.Looper

class TJPlacement(private val listener: TJPlacementListener?) {
    /** The mediation name, adapter version and video listener the adapter sets; kept only. */
    var mediationName: String? = null
    var adapterVersion: String? = null
    var videoListener: TJPlacementVideoListener? = null

    val isContentAvailable: Boolean get() = false
    val isContentReady: Boolean get() = false

    fun requestContent() {
        Handler(Looper.getMainLooper()).post { listener?.onRequestSuccess(this) }
    }

    /** Nothing is ever ready, so there is nothing to show. */
    fun showContent() {
    }
}
