// Stand-in for the maio SDK's interstitial load callback.
package jp.obvanex.sdk.android.v2.interstitial

interface IInterstitialLoadCallback {
    fun loaded(interstitial: Interstitial)
    fun failed(interstitial: Interstitial, errorCode: Int)
}
