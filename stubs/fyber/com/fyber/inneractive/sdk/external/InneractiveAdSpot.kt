// Stand-in for the Fyber SDK's com.fyber.inneractive.sdk.external.InneractiveAdSpot (an ad network; its ad server is
// not rebuilt): no ad is ever filled, so requestAd reports NO_FILL on the main thread and the spot never gets ready.
package com.fyber.inneractive.sdk.external

import android.os.Handler
import android.os.Looper

class InneractiveAdSpot {
    interface RequestListener {
        fun onInneractiveSuccessfulAdRequest(adSpot: InneractiveAdSpot?)
        fun onInneractiveFailedAdRequest(adSpot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?)
    }

    /** What a filled spot holds (never, here). */
    class Content(private val video: Boolean) {
        fun isVideoAd(): Boolean = video
    }

    private var listener: RequestListener? = null
    private val unitControllers = mutableListOf<InneractiveUnitController>()
    var requestedSpotId: String? = null
        private set
    val isReady: Boolean get() = false
    val adContent: Content? get() = null
    val selectedUnitController: InneractiveUnitController? get() = unitControllers.firstOrNull()

    fun addUnitController(controller: InneractiveUnitController) {
        unitControllers += controller
    }

    fun setRequestListener(listener: RequestListener?) {
        this.listener = listener
    }

    fun requestAd(request: InneractiveAdRequest) {
        requestedSpotId = request.spotId
        Handler(Looper.getMainLooper()).post { listener?.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL) }
    }

    fun destroy() {
        listener = null
        unitControllers.clear()
    }
}
