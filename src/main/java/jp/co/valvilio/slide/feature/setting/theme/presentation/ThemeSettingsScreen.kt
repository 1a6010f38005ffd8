/*
 * Draws the theme ("kisekae") settings page as a scrollable two-column grid of theme preview
 * cards, with a close arrow in the top-right corner. ThemeSettingsScreen takes a
 * ThemeSettingUiState, splits its themeList into pairs and lays out one ThemeCard for each theme.
 * Each card compares its theme with currentTheme to decide whether it is highlighted. A tap on a
 * card sends the card's ThemeCardData to onThemeSelected, and the arrow calls onBack. The caller
 * owns the state, so the highlight only moves once it passes in a new currentTheme.
 */
package jp.co.valvilio.slide.feature.setting.theme.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.home.ui.HomeAdCard
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeCardData
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import jp.co.valvilio.slide.feature.setting.theme.ui.darkColorSurfaceColor
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.themeSettingsSelected
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeSettingsTheme

/**
 * Draws one preview card for themeType: an image, a one-line message bar and a title area whose
 * colours depend on whether the theme is DARK. The card is highlighted when selected is true.
 */
@Composable
fun ThemeCard(
    modifier: Modifier,
    themeType: ThemeType,
    selected: Boolean,
    onClick: (ThemeCardData) -> Unit,
    currentTheme: ThemeType
) {
    // Padding comes first in the chain, so the selected highlight below is clipped and painted
    // inside this 6dp side inset, not under it.
    var baseModifier = modifier
        .padding(start = 6.dp, end = 6.dp)
    // Only the selected card gets the rounded-bottom highlight. Unselected cards keep just the
    // padded modifier, so their outer box has no background.
    if (selected) {
        baseModifier = baseModifier
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 24.dp,
                    bottomEnd = 24.dp
                )
            )
            .background(themeSettingsSelected)
    }

    // The card sits inside ThemeCardTheme, so the LocalThemeCardData reads below resolve within
    // that scope for this themeType rather than in the screen's own theme.
    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center
    ) {
        ThemeCardTheme(themeType) {
            val interactionSource = remember { MutableInteractionSource() }
            val themeCardData = LocalThemeCardData.current
            // The tap handler passes the themeCardData captured when the theme scope is entered.
            // Because indication is null, a tap shows no ripple. The interaction source is
            // remembered so it survives recomposition.
            HomeAdCard(
                modifier = modifier.then(
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onClick.invoke(themeCardData) }
                ),
                heightRatio = 1f,
                extraHeight = 64.dp,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 16.dp,
                    bottomEnd = 16.dp
                )
            ) {
                // The stack runs image, then a 24dp message bar, then a title box. The title box
                // uses fillMaxSize to take whatever height HomeAdCard leaves after the image and
                // bar.
                Column(modifier = Modifier.background(Color.Black)) {
                    Image(
                        painter = painterResource(id = LocalThemeCardData.current.imageId),
                        contentDescription = "", modifier = Modifier.fillMaxWidth()
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(LocalThemeCardData.current.messageBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = LocalThemeCardData.current.message,
                            color = Color.White,
                            maxLines = 1,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                    // The DARK theme gets a fixed dark fill here and every other theme gets white.
                    // The title colour below is paired with this choice so the text stays
                    // readable.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                if (themeType == ThemeType.DARK) {
                                    Color(0xFF313848)
                                } else {
                                    Color.White
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The title is capped at two lines with a 12sp line height so it fits the
                        // remaining card height.
                        Text(
                            text = LocalThemeCardData.current.title,
                            color = when (themeType) {
                                ThemeType.DARK -> Color(0xFFFFFFFF)
                                else -> Color.Black
                            },
                            lineHeight = 12.sp,
                            maxLines = 2,
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the whole settings page from the UI state. Selecting a theme or going back is left to the
 * caller's callbacks.
 */
@Composable
fun ThemeSettingsScreen(
    themeSettingUiState: ThemeSettingUiState,
    onThemeSelected: (ThemeCardData) -> Unit,
    onBack: () -> Unit
) {
    // Pairs the themes into rows. The pairing is recomputed only when themeList changes. For
    // example, five themes [a,b,c,d,e] become [[a,b],[c,d],[e]].
    val entries = remember(themeSettingUiState.themeList) {
        themeSettingUiState.themeList.chunked(2)
    }
    // The page's theme follows currentTheme, so the colours read from MaterialTheme below change
    // as soon as a new currentTheme arrives.
    ThemeSettingsTheme(type = themeSettingUiState.currentTheme) {
        // In the dark theme the outer box is painted with darkColorSurfaceColor. In all other
        // themes it is transparent, so only the card below shows.
        Box(
            modifier = Modifier.background(
                if (themeSettingUiState.currentTheme == ThemeType.DARK) darkColorSurfaceColor else Color.Transparent
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The card has no content and serves only as a rounded, raised background. Box stacks
            // its children in order, so the column and the close arrow draw on top of it.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {

            }
            // The header texts stay fixed above the scrolling grid because only the inner column
            // scrolls.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "きせかえ設定",
                    modifier = Modifier.padding(top = 24.dp, end = 24.dp, start = 24.dp),
                    color = MaterialTheme.colors.onPrimary,
                    maxLines = 1,
                    style = MaterialTheme.typography.h1
                )
                Text(
                    text = "Super Point Screenアプリのきせかえを\n変更することができます",
                    modifier = Modifier.padding(start = 24.dp, top = 4.dp, bottom = 12.dp),
                    color = MaterialTheme.colors.onPrimary,
                    maxLines = 2,
                    style = MaterialTheme.typography.h2
                )

                // Only this inner column scrolls, so the title and subtitle stay in place while
                // the grid of cards moves.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each chunk becomes one row of two equal-weight cells.
                    for (element in entries) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each cell has a weight of 1, so both cells take half the row width
                            // even when the second one is empty.
                            Box(
                                modifier = Modifier
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // The first cell always has a theme, because chunked never
                                // produces an empty chunk.
                                ThemeCard(
                                    modifier = Modifier,
                                    element[0],
                                    element[0] == themeSettingUiState.currentTheme,
                                    { onThemeSelected(it) },
                                    themeSettingUiState.currentTheme
                                )
                            }
                            // This cell is always laid out, even when it is empty. That keeps a
                            // lone last card at half width instead of stretching across the row.
                            Box(
                                modifier = Modifier
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // Only the last chunk can hold a single theme, and that happens
                                // only when themeList has an odd number of entries. In that case
                                // the size check leaves this cell empty.
                                if (element.size > 1) {
                                    ThemeCard(
                                        modifier = Modifier,
                                        element[1],
                                        element[1] == themeSettingUiState.currentTheme,
                                        { onThemeSelected(it) },
                                        themeSettingUiState.currentTheme
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The close arrow has its own remembered interaction source and no ripple, the same as
            // the cards.
            val interactionSource = remember { MutableInteractionSource() }
            // This image is the last child of the Box, so it draws above the card and the column.
            // align pins it to the top-right corner. The DARK theme swaps in the pink arrow
            // drawable.
            Image(
                painter = painterResource(
                    id =  if (themeSettingUiState.currentTheme == ThemeType.DARK) R.drawable.ic_back_arrow_close_pink else R.drawable.ic_back_arrow_close
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onBack
                    )
            )
        }

    }

}
