// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public
// artifact). It keeps the session state its callers drive (activate, start, loaded, impression,
// finish) and measures nothing.
package com.iab.omid.library.rakuten.adsession

class AdEvents private constructor(private val session: AdSession) {
    var loadedCount = 0
        private set
    var impressionCount = 0
        private set

    fun loaded() {
        checkLive()
        loadedCount++
    }

    /** The loaded event of a video ad, with its VAST properties (kept only as a count). */
    fun loaded(properties: com.iab.omid.library.rakuten.adsession.media.VastProperties) = loaded()

    fun impressionOccurred() {
        checkLive()
        check(impressionCount == 0) { "Impression already occurred" }
        impressionCount++
    }

    private fun checkLive() {
        check(session.isStarted) { "AdSession is not started" }
        check(!session.isFinished) { "AdSession is finished" }
    }

    companion object {
        @JvmStatic
        fun createAdEvents(session: AdSession): AdEvents {
            check(!session.hasAdEvents) { "AdEvents already exists for AdSession" }
            session.hasAdEvents = true
            return AdEvents(session)
        }
    }
}
