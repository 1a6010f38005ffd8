/*
 * Renders a lock-screen coupon ad as an image stacked over a coupon card. LoadAdUiComposable is
 * the entry point: it fills the available space and works out the compact flag from the screen
 * height. LockScreenCouponAd then passes that flag to LockScreenCouponAdTheme and uses it for the
 * card's bottom padding.
 */
package jp.co.valvilio.slide.feature.lockscreen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.home.ui.CardImageComponent
import jp.co.valvilio.slide.feature.home.ui.CouponCardComponent
import jp.co.valvilio.slide.feature.setting.theme.ui.LockScreenCouponAdTheme

/**
 * Coupon ad shown on the lock screen: the ad image on top, the coupon card below it.
 */
@Composable
public fun LockScreenCouponAd(
    modifier: Modifier,
    adModel: SlideAdModel,
    couponAdModel: SlideAdCouponModel,
    compact: Boolean,
) {
    // The Box only carries the caller's modifier, and its content is pinned to the top-start
    // corner.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        LockScreenCouponAdTheme(compact) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top, // Do not change;
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1F) gives the image whatever height the coupon card leaves over, so the
                // card keeps its own height and the image shrinks on short screens. The hdpi image
                // is used whatever the screen density.
                CardImageComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1F),
                    thumbnail = adModel.adImageSet.hdpi,
                    alignment = Alignment.TopCenter,
                )
                // Compact screens get 8dp of bottom padding instead of 16dp. A null fillerTitle
                // becomes an empty company name, and both flags are fixed to false here.
                CouponCardComponent(
                    modifier = Modifier
                        .padding(
                            bottom = if (compact) 8.dp else 16.dp
                        )
                        .fillMaxWidth(),
                    couponAdModel = couponAdModel,
                    companyName = (adModel.adDetail.fillerTitle
                        ?: ""),
                    isWide = false,
                    isFeatureToggleOn = false,
                )
            }
        }
    }
}

/**
 * The lock screen's coupon ad filling its container; screens lower than 640dp get the compact
 * theme.
 */
@Composable
fun LoadAdUiComposable(ad: SlideAdModel, coupon: SlideAdCouponModel) {
    // The comparison is strict: a 600dp-high screen is compact, while one of exactly 640dp is not.
    LockScreenCouponAd(
        modifier = Modifier.fillMaxSize(),
        adModel = ad,
        couponAdModel = coupon,
        compact = LocalConfiguration.current.screenHeightDp < 640,
    )
}
