/*
 * Common contract for a single-network ad and for the combined ad. Callers load, wait for a
 * listener callback, then play. Callers also forward the host's lifecycle calls.
 */
package jp.co.valvilio.slide.service.ad.reward

interface SlideRewardedVideoAd {
    var rewardedVideoListener: SlideRewardedVideoListener?

    fun isReady() : Boolean;

    fun load()

    fun play()

    fun onPause()

    fun onResume()

    fun onStart()

    fun onStop()

    fun onDestroy()
}
