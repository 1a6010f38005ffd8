package com.galmedex.api

/**
 * Told when the monitor finds that the interstitial it watches was blocked.
 */
interface GalmedexListener {
    fun onAdBlocked()
}
