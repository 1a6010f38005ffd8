// Stand-in for the maio SDK's interstitial show callback.
package jp.obvanex.sdk.android.v2.interstitial

interface IInterstitialShowCallback {
    fun opened(interstitial: Interstitial)
    fun closed(interstitial: Interstitial)
    fun clicked(interstitial: Interstitial)
    fun failed(interstitial: Interstitial, errorCode: Int)
}
