/*
 * Adds a home ad list to a lazy list when the object is invoked with a LazyListScope. It adds one
 * header item drawn by HomeAdHeaderContent, then one item per pair of ads drawn by
 * HomeAdItemContentRenderer. The constructor only stores data and callbacks, and invoke passes
 * them through unchanged. themeType and showHeaderAd go to both the header and every row, and
 * spacing reaches the header as its dpToPx argument.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.unit.Density
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import kotlinx.coroutines.CoroutineScope

// Home ad list: a header item followed by the ads laid out two per row
class HomeAdListContent(
    val adItems: List<SlideAdModel>,
    val spacing: Float,
    val showHeaderAd: Boolean,
    val headerAdData: AdViewModel.HeaderAdViewData,
    val headerAdItems: List<WinnerAdModel>,
    val onHeaderAdClick: (clickUrl: String, adPos: Int?) -> Unit,
    val onHeaderAction: (HeaderAdAction) -> Unit,
    val themeType: ThemeType,
    val onItemClick: (String) -> Unit,
    val selectedIds: Set<String>,
    val pendingIds: Set<String>,
    val visibleIds: Set<String>,
    val remoteParameters: RemoteParameters,
    val itemContent: (SlideAdModel, Boolean, Boolean) -> Unit,
    val onItemAction: (String, Boolean) -> Unit,
    val onDismiss: (String) -> Unit,
    val appPref: AppPref,
    val isRewardEnabled: Boolean,
    val onAdClick: (SlideAdModel) -> Unit,
    val coroutineScope: CoroutineScope,
    val density: Density,
    val isCompact: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header item is always added, even when showHeaderAd is false, because the flag is
        // passed down rather than tested here; so the ad rows start at list position 1.
        scope.item {
            HomeAdHeaderContent(
                dpToPx = spacing,
                showHeaderAd = showHeaderAd,
                headerAdData = headerAdData,
                headerAdItems = headerAdItems,
                onHeaderAdClick = onHeaderAdClick,
                onHeaderAction = onHeaderAction,
                themeType = themeType,
            )
        }
        // Pairs the ads into rows: five ads give [[a, b], [c, d], [e]], so the last row may hold
        // one ad. An empty list gives no rows, which leaves only the header.
        val rows = adItems.chunked(2)
        // Rows are keyed by their index, so a key follows a position rather than an ad; removing
        // the first ad shifts every later ad into a differently keyed row.
        scope.itemsIndexed(rows, key = { index, _ -> index }) { _, rowItems ->
            HomeAdItemContentRenderer(
                rowItems = rowItems,
                onItemClick = onItemClick,
                selectedIds = selectedIds,
                pendingIds = pendingIds,
                visibleIds = visibleIds,
                remoteParameters = remoteParameters,
                itemContent = itemContent,
                onItemAction = onItemAction,
                onDismiss = onDismiss,
                themeType = themeType,
                showHeaderAd = showHeaderAd,
                appPref = appPref,
                isRewardEnabled = isRewardEnabled,
                onAdClick = onAdClick,
                coroutineScope = coroutineScope,
                density = density,
                isCompact = isCompact
            )
        }
    }
}
