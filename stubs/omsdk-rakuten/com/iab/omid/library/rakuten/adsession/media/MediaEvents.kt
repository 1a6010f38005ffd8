// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public artifact). The
// lorlevik OM session (OmsdkVideoSession) uses it in place of its own partner build. It measures nothing.
package com.iab.omid.library.rakuten.adsession.media

import com.iab.omid.library.rakuten.adsession.AdSession

/** The media events of a native video session; a started OM session of the lorlevik player holds one. */
class MediaEvents private constructor(private val session: AdSession) {
    /** The player state last reported and the volume; kept only. */
    var playerState: PlayerState? = null
        private set
    var volume = 1f
        private set

    fun start(duration: Float, mediaPlayerVolume: Float) {
        volume = mediaPlayerVolume
    }

    fun firstQuartile() {}
    fun midpoint() {}
    fun thirdQuartile() {}
    fun complete() {}
    fun pause() {}
    fun resume() {}
    fun skipped() {}

    fun volumeChange(mediaPlayerVolume: Float) {
        volume = mediaPlayerVolume
    }

    fun playerStateChange(state: PlayerState) {
        playerState = state
    }

    fun adUserInteraction(type: InteractionType) {}

    companion object {
        @JvmStatic
        fun createMediaEvents(session: AdSession): MediaEvents = MediaEvents(session)
    }
}
