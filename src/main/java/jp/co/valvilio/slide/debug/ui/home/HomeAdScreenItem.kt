/*
 * Lays out one lazy-list entry top to bottom: a fixed-height spacer, BannerAdView when banners is
 * non-empty, and AndroidViewAdView when adView is non-null.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

@Composable
fun LazyItemScope.HomeAdScreenItem(
    height: Float,
    banners: List<BannerHelper.BannerResource>,
    onBannerClick: () -> Unit,
    onBannerAction: (BannerAdView) -> Unit,
    theme: ThemeType,
    adView: View?,
    onAdClick: (Int, SlideAdModel, Int) -> Unit,
    enabledAdClick: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Spacer whose height is the Float argument read as dp, so 120f gives 120.dp above the
        // banners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
        )
        // Skips BannerAdView entirely for an empty list rather than rendering it with no banners.
        if (banners.isNotEmpty()) {
            BannerAdView(
                modifier = Modifier.fillMaxWidth(),
                onClick = onBannerClick,
                banners = banners,
                onBannerAction = onBannerAction,
                theme = theme,
            )
        }
        // remember keyed on onAdClick reuses one wrapper across recompositions and rebuilds it
        // only when a different callback is passed.
        adView?.let { view ->
            val adClick = remember(onAdClick) { HomeAdScreenAdClickLambda(onAdClick) }
            // The wrapper is attached as onClick only when enabledAdClick is false; when it is
            // true, null is passed instead.
            AndroidViewAdView(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                view = view,
                onClick = if (!enabledAdClick) adClick else null
            )
        }
    }
}
