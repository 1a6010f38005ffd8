package com.valvilio.android.ads.runa

import android.os.Bundle

/**
 * The ad spot of an interstitial, with how its screen looks: the colour behind the ad
 * ([screenBackground], 0 for the default) and the close button's drawable (0 for the default).
 */
class InterstitialAdSpotData @JvmOverloads constructor(
    adSpotId: String,
    adSpotCode: String = "",
    adSpotBranchId: Int = -1,
    override val adSize: AdSize = AdSize.DEFAULT,
    properties: Bundle? = null,
    screenBackground: Int = 0,
    val closeButtonDrawable: Int = 0
) : AdSpotData(adSpotId, adSpotCode, adSpotBranchId, adSize, properties) {

    val backgroundColor: Int = screenBackground

    /** The keys that internal/util bundleToInterstitialSpot reads back. */
    fun toBundle(): Bundle = Bundle().apply {
        putString("ad_spot_id", adSpotId)
        putString("ad_spot_code", adSpotCode)
        putInt("ad_size", adSize.get())
        putInt("ad_size_width", adSize.width)
        putInt("ad_size_height", adSize.height)
        putBundle("ad_properties", properties)
        putInt("ad_background_color", backgroundColor)
        putInt("ad_close_btn_res", closeButtonDrawable)
    }
}
