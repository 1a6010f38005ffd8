// Stand-in for the Fyber SDK's video content controller: holds the video listener (no video plays here).
package com.fyber.inneractive.sdk.external

class InneractiveFullscreenVideoContentController {
    private var listener: VideoContentListener? = null

    fun setEventsListener(listener: VideoContentListener?) {
        this.listener = listener
    }

    fun destroy() {
        listener = null
    }
}
