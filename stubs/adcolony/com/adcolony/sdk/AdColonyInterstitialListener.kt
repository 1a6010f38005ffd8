// Stand-in for the AdColony SDK's AdColonyInterstitialListener: the callbacks of an interstitial request and play.
package com.adcolony.sdk

abstract class AdColonyInterstitialListener {
    abstract fun onRequestFilled(ad: AdColonyInterstitial)
    open fun onRequestNotFilled(zone: AdColonyZone?) {}
    open fun onOpened(ad: AdColonyInterstitial?) {}
    open fun onClosed(ad: AdColonyInterstitial?) {}
    open fun onClicked(ad: AdColonyInterstitial?) {}
    open fun onExpiring(ad: AdColonyInterstitial?) {}
}
