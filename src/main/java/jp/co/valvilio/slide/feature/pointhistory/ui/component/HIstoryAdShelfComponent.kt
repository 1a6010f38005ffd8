/*
 * Draws two ad shelves for the point history screen. Each has a header row, then a card of fixed
 * height, then either an empty-state block or a horizontally scrolling LazyRow of HistoryAdUi
 * items. The second shelf also puts a logo in its header and a caption below the card.
 * LocalThemeType decides whether the dark styling is used, and LocalPointHistoryTheme supplies the
 * colors, typography and logo. Every item passes two lambdas to the shared
 * PointHistoryEventHandler: one calls onAdClick and the other calls onLoadAdWebView, each with
 * that item's own model.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler

/**
 * Shows a text header above the card. An empty list gets an outline icon and a message, and a
 * non-empty list gets one HistoryAdUi per model, in list order.
 */
@Composable
internal fun FavoriteAdShelf(
    items: List<SlideAdModel>,
    pointHistoryEventHandler: PointHistoryEventHandler
) {
    // The theme is read once here and also passed into every HistoryAdUi, so the item cards follow
    // the same dark or light choice as the shelf.
    val theme = LocalThemeType.current
    Column(
        modifier = Modifier.fillMaxWidth(0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.history_liked_ads),
                color = LocalPointHistoryTheme.current.colors.textPrimary,
                style = LocalPointHistoryTheme.current.typography.midBody
            )
        }
        // Only ThemeType.DARK counts as dark. Any other value gets the light look: surface color,
        // a 4.dp shadow and no border.
        val isDark = (theme == ThemeType.DARK)
        val cardColor = if (isDark)
            LocalPointHistoryTheme.current.colors.background
        else
            LocalPointHistoryTheme.current.colors.surface

        // Dark theme uses a divider border instead of a shadow
        val elevation = if (isDark) 0.dp else 4.dp
        val border = if (isDark)
            BorderStroke(1.dp, LocalPointHistoryTheme.current.colors.divider)
        else
            null

        // The height is fixed at 236.dp, so the shelf keeps the same size whether it is empty or
        // filled. The width fills the column, which is itself 90% of the parent width.
        Surface(
            modifier = Modifier.fillMaxWidth().height(236.dp),
            color = cardColor,
            shadowElevation = elevation,
            border = border
        ) {
            // The empty-state Column has no fillMax modifier, so its centering arrangement applies
            // only within its own wrapped size.
            if (items.isEmpty()) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_favorite_outline),
                        contentDescription = "",
                        tint = LocalPointHistoryTheme.current.colors.textGray,
                    )
                    Text(
                        text = stringResource(R.string.history_empty_liked_ads),
                        modifier = Modifier.padding(top = 16.dp),
                        color = LocalPointHistoryTheme.current.colors.textGray,
                        style = LocalPointHistoryTheme.current.typography.body.copy(fontSize = 12.sp)
                    )
                }
            } else {
                // Padding is added only on the start side. The first item is inset by 16.dp, and
                // later items can scroll right up to the card's trailing edge.
                LazyRow(
                    modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each lambda captures the model of its own row, so a tap on the third item
                    // reports the third model to the handler.
                    items(items) { model ->
                        HistoryAdUi(
                            theme,
                            model,
                            { pointHistoryEventHandler.onAdClick(model) },
                            { pointHistoryEventHandler.onLoadAdWebView(model) })
                        // The spacer follows every item, including the last one, so the row ends
                        // with a trailing 4.dp gap.
                        Spacer(Modifier.width(4.dp))
                    }
                }
            }
        }
    }
}

/**
 * Same layout and card styling as FavoriteAdShelf. It differs in three ways: the header adds a
 * logo, the empty state shows an outlined pill in place of an icon, and a caption sits under the
 * card.
 */
@Composable
internal fun RewardedAdShelf(
    items: List<SlideAdModel>,
    pointHistoryEventHandler: PointHistoryEventHandler
) {
    val theme = LocalThemeType.current
    Column(
        modifier = Modifier.fillMaxWidth(0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo painter comes from the theme's icons, so the image can change with the
            // active point history theme.
            Image(
                painter = painterResource(LocalPointHistoryTheme.current.icons.brandLogo),
                contentDescription = "",
            )
            // Puts 8.dp between the logo and the header text.
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.history_rewarded_ads),
                color = LocalPointHistoryTheme.current.colors.textPrimary,
                style = LocalPointHistoryTheme.current.typography.midBody
            )
        }
        val isDark = (theme == ThemeType.DARK)
        val cardColor = if (isDark)
            LocalPointHistoryTheme.current.colors.background
        else
            LocalPointHistoryTheme.current.colors.surface

        // Dark theme uses a divider border instead of a shadow
        val elevation = if (isDark) 0.dp else 4.dp
        val border = if (isDark)
            BorderStroke(1.dp, LocalPointHistoryTheme.current.colors.divider)
        else
            null

        Surface(
            modifier = Modifier.fillMaxWidth().height(236.dp),
            color = cardColor,
            shadowElevation = elevation,
            border = border
        ) {
            if (items.isEmpty()) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // A 68x24 pill with a 12.dp corner radius, which is half its height, gives
                    // fully rounded ends. The transparent fill leaves only the 1.dp gray outline
                    // visible.
                    Surface(
                        modifier = Modifier.width(68.dp)
                            .height(24.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = Color.Transparent,
                        border = BorderStroke(1.dp, LocalPointHistoryTheme.current.colors.textGray)
                    ) {
                        RewardedAdEmptyButtonContent()
                    }
                    Text(
                        text = stringResource(R.string.history_empty_rewarded_ads),
                        modifier = Modifier.padding(top = 16.dp),
                        color = LocalPointHistoryTheme.current.colors.textGray,
                        style = LocalPointHistoryTheme.current.typography.body.copy(fontSize = 12.sp)
                    )
                }
            } else {
                LazyRow(
                    modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    items(items) { model ->
                        HistoryAdUi(
                            theme,
                            model,
                            { pointHistoryEventHandler.onAdClick(model) },
                            { pointHistoryEventHandler.onLoadAdWebView(model) })
                        Spacer(Modifier.width(4.dp))
                    }
                }
            }
        }
        // The caption sits outside the Surface, so it appears below the card in both the empty and
        // the filled state.
        Text(
            text = stringResource(R.string.history_point_ad_list_caption),
            color = LocalPointHistoryTheme.current.colors.textGray,
            style = LocalPointHistoryTheme.current.typography.body,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
