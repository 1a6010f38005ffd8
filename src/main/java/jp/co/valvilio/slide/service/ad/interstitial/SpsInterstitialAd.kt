/*
 * A loaded ad; loaders skip any whose consumed flag is true.
 */
package jp.co.valvilio.slide.service.ad.interstitial

import android.app.Activity

interface SpsInterstitialAd {
    fun show(activity: Activity)
    val consumed: Boolean
}
