/*
 * Builds one lazy-list item for the home ad area: a blank spacer of the given height, an optional
 * header ad and a banner section. The banner callbacks are passed straight through to
 * BannerAdSection, so selection and binding are handled by whoever builds this item. Each part is
 * optional except the spacer, which is always drawn.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper

private class HomeAdScreenItemLambda(
    val height: Dp,
    val showHeader: Boolean,
    val headerData: AdViewModel.HeaderAdViewData,
    val bannerResources: List<BannerHelper.BannerResource>,
    val onBannerSelected: (Int, String) -> Unit,
    val onBannerBound: (BannerAdView) -> Unit,
    val theme: ThemeType,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty box only reserves vertical space above the ads. At 0dp it takes no room.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
            )
            // The header data is always supplied but is drawn only when showHeader is true.
            if (showHeader) {
                HeaderAdView(data = headerData)
            }
            // An empty banner list skips the section entirely, so onBannerSelected and
            // onBannerBound are never called for this item.
            if (bannerResources.isNotEmpty()) {
                BannerAdSection(
                    modifier = Modifier.fillMaxWidth(),
                    onSelect = onBannerSelected,
                    bannerResources = bannerResources,
                    onBindBanner = onBannerBound,
                    theme = theme,
                )
            }
        }
    }
}
