/*
 * Reloads an interstitial with the wrapped ad's settings and shows it on the given activity.
 */
package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity

internal class GalmedexAdShowCoroutine(
    private val ad : GalmedexAwareGamInterstitialAd,
    private val activity : Activity
) {
    suspend fun showWithGalmedex() {
        // The retry count rises by one, so 0 becomes 1; a null load result skips show.
        ad.loadGoogleInterstitialAdUseCase.loadGoogleInterstitialAd(
            ad.context,
            ad.adUnitId,
            ad.showInline,
            ad.useCache,
            ad.enableDebug,
            ad.retryCount + 1
        )?.show(activity)
    }
}
