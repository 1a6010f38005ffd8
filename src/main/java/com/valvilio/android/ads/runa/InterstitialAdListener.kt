package com.valvilio.android.ads.runa

/**
 * Receives the events of a shown interstitial; [onDismiss] is called when its screen closes.
 */
abstract class InterstitialAdListener : AdStateListener {
    open fun onDismiss() {}
}
