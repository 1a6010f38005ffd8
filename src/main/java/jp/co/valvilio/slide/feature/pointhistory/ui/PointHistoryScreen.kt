/*
 * Renders the point history screen as one scrolling list, passing pieces of PointHistoryState down
 * to child components and routing every user action to PointHistoryEventHandler. The theme type
 * and the point-history theme come from composition locals, and this composable keeps no state of
 * its own. An outer Box paints the background and status-bar inset. A LazyColumn inside it holds
 * four items: a header with today's summary and optional offers, the club history framed by
 * dividers, the rewarded ad shelf and the favorite ad shelf.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState
import jp.co.valvilio.slide.feature.pointhistory.ui.component.FavoriteAdShelf
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointClubHistory
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointOffers
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryToday
import jp.co.valvilio.slide.feature.pointhistory.ui.component.RewardedAdShelf
import jp.co.valvilio.slide.feature.pointhistory.ui.component.LocalPointHistoryTheme
import jp.co.valvilio.slide.feature.pointhistory.ui.component.LocalThemeType

@Composable
fun PointHistoryScreen(
    pointHistoryState: PointHistoryState,
    pointHistoryEventHandler: PointHistoryEventHandler,
) {
    // Only used to decide whether the list gets the surface color.
    val themeType = LocalThemeType.current
    val theme = LocalPointHistoryTheme.current
    
    Box(
        modifier = Modifier
            .background(theme.colors.background)
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Read once here so the block passed to thenIf uses a plain color value, not a
        // composition-local lookup.
        val surfaceColor = LocalPointHistoryTheme.current.colors.surface
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .thenIf(themeType != ThemeType.DARK) {
                    background(surfaceColor)
                }
                .safeDrawingPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title bar, today's summary and offers share one item, so they scroll as a single
            // block with the header background.
            item {
                // Shadows the outer theme with the same composition-local value.
                val theme = LocalPointHistoryTheme.current

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(theme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A Box stacks its children. The title sits at bottom-center of the 56dp bar,
                    // and the full-width Row on top pushes the close icon to the right edge.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Text(
                            text = stringResource(R.string.history_title),
                            color = theme.colors.textPrimary,
                            style = theme.typography.header
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(theme.icons.close),
                                contentDescription = "",
                                modifier = Modifier.size(56.dp).clickable {
                                    // Closing is left to the handler; nothing in this screen
                                    // changes visibility itself.
                                    pointHistoryEventHandler.onCloseClick()
                                }
                            )
                        }
                    }
                    // Inner content is inset to 90% of the width, while the dividers in the next
                    // item span the full width.
                    Column(
                        modifier = Modifier.fillMaxWidth(0.9f).padding(top = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = theme.colors.divider
                        )
                        // 今日のポイント獲得状況
                        PointHistoryToday(pointHistoryState, pointHistoryEventHandler)
                        // Offers appear when either config flag is set. For example, AppDriver
                        // false and link-share true still shows them. When both are false, the
                        // divider before them is left out too, so today's summary is not followed
                        // by a divider with nothing under it.
                        if (pointHistoryState.appDriverConfig.showInPointHistory ||
                            pointHistoryState.linkShareItemConfig.showInPointHistory) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = theme.colors.divider
                            )
                            // 獲得できるポイント
                            PointOffers(pointHistoryState, pointHistoryEventHandler)
                        }
                    }
                }
            }
            // Club history gets a divider above and below it, then 16dp before the ad shelves.
            item {
                val theme = LocalPointHistoryTheme.current
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = theme.colors.divider
                )
                PointClubHistory(pointHistoryEventHandler)
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = theme.colors.divider
                )
                Spacer(Modifier.height(16.dp))
            }
            item {
                // Receives only the rewarded ad list and the handler; any empty-list handling
                // happens inside the shelf.
                RewardedAdShelf(pointHistoryState.rewardedAds, pointHistoryEventHandler)
                Spacer(Modifier.height(16.dp))
            }
            item {
                FavoriteAdShelf(pointHistoryState.favoriteAds, pointHistoryEventHandler)
                // A larger 48dp gap ends the list after the last shelf.
                Spacer(Modifier.height(48.dp))
            }
        }
    }
}
