/*
 * Builds one lazy-list item that stacks a blank spacer, an optional header ad and an optional
 * banner row in a column. The spacer height is the height parameter in dp. The header ad appears
 * only when showHeader is true, and the banner view only when the banner list is non-empty. The
 * click and banner-loaded callbacks and the theme go to AdBannerView unchanged.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.BannerHelper

internal class HomeAdScreenHeaderItem(
    private val height: Float,
    private val showHeader: Boolean,
    private val headerData: AdViewModel.HeaderAdViewData,
    private val banners: List<BannerHelper.BannerResource>,
    private val onItemClick: (Int, String) -> Unit,
    private val onBannerLoaded: (BannerAdView) -> Unit,
    private val theme: ThemeType,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(height.dp)
            )
            if (showHeader) {
                HeaderAdView(
                    headerData = headerData
                )
            }
            if (banners.isNotEmpty()) {
                AdBannerView(
                    Modifier
                        .fillMaxWidth(),
                    onItemClick = onItemClick,
                    resources = banners,
                    onBannerLoaded = onBannerLoaded,
                    theme = theme,
                )
            }
        }
    }
}
