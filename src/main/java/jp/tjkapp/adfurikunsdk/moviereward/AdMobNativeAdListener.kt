/*
 * Turns AdMob ad events into calls on the owning AdMobNativeAd's Listener. Load failures pass on
 * their error code, opening the ad counts as a click, and impressions are forwarded only for
 * non-video ads. Other events only call the base class.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdMobNativeAdListener(private val adMobNativeAd: AdMobNativeAd) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        adMobNativeAd.listener?.onLoadFail(adError.code)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // A null ad or missing mediaContent makes this comparison false, so the impression is
        // dropped; video ads are dropped as well.
        if (adMobNativeAd.nativeAd?.mediaContent?.hasVideoContent() == false) {
            adMobNativeAd.listener?.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    /**
     * The open event, not onAdClicked, is what reaches the Listener as onClick.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        adMobNativeAd.listener?.onClick()
    }
}
