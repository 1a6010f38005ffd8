// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact). The
// lorlevik OM session (OmsdkVideoSession) uses it in place of its own partner build. It measures nothing.
package com.iab.omid.library.rakuten.adsession.media

/** Whether the video can be skipped (after [skipOffset] seconds), plays by itself, and where it stands. */
class VastProperties private constructor(val isSkippable: Boolean, val skipOffset: Float?, val isAutoPlay: Boolean, val position: Position) {
    companion object {
        @JvmStatic
        fun createVastPropertiesForSkippableMedia(skipOffset: Float, isAutoPlay: Boolean, position: Position) =
            VastProperties(true, skipOffset, isAutoPlay, position)

        @JvmStatic
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position) =
            VastProperties(false, null, isAutoPlay, position)
    }
}
