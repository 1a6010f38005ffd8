package com.valvilio.android.ads.runa

/**
 * Receives the state of a carousel ad view; [onAllLoadsFinished] is called once every nested ad
 * has loaded or failed.
 */
interface CarouselAdStateListener : AdStateListener {
    fun onAllLoadsFinished() {}
}
