// Stand-in for the Fyber SDK's fullscreen unit controller. A spot of this stand-in is never filled, so show
// reports the display error to the events listener and nothing plays.
package com.fyber.inneractive.sdk.external

import android.app.Activity

class InneractiveFullscreenUnitController : InneractiveUnitController() {
    private val contentControllers = mutableListOf<InneractiveFullscreenVideoContentController>()
    private var eventsListener: InneractiveFullscreenAdEventsListener? = null
    private var rewardedListener: InneractiveFullScreenAdRewardedListener? = null

    fun addContentController(controller: InneractiveFullscreenVideoContentController?) {
        controller?.let { contentControllers += it }
    }

    fun setEventsListener(listener: InneractiveFullscreenAdEventsListener?) {
        eventsListener = listener
    }

    fun setRewardedListener(listener: InneractiveFullScreenAdRewardedListener?) {
        rewardedListener = listener
    }

    fun show(activity: Activity) {
        eventsListener?.onAdEnteredErrorState(null, AdDisplayError("no ad loaded"))
    }
}
