/*
 * Draws a theme-picker settings screen in Jetpack Compose. ThemeSettingsScreen splits the theme
 * list into rows of two and places one ThemeCard in each half of a row. Each ThemeCard reads
 * LocalThemeCardData for its image, message and title, and passes that same data object to the tap
 * callback. No selection state is kept here: the caller supplies selectedTheme and receives taps
 * through onThemeSelected, so the highlight moves only when the caller recomposes with a new
 * selectedTheme. Choosing DARK also switches the backdrop, the card title colours and the close
 * icon.
 */
package jp.co.valvilio.slide.debug.ui.settings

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
import jp.co.valvilio.slide.debug.ui.home.HomeAdCard
import jp.co.valvilio.slide.debug.ui.theme.darkColorSurfaceColor
import jp.co.valvilio.slide.debug.ui.theme.settingsTheme
import jp.co.valvilio.slide.debug.ui.theme.themeCardTheme
import jp.co.valvilio.slide.debug.ui.theme.themeSettingsSelected

/**
 * The modifier parameter is applied to the inner HomeAdCard, not to the outer Box, so callers size
 * or decorate the card itself while the padding and selection highlight stay fixed.
 */
@Composable
fun ThemeCard(
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.PANDA,
    selected: Boolean = false,
    onClick: (ThemeCardData) -> Unit = {},
    cardTheme: ThemeType = ThemeType.PANDA
) {
    // Padding comes before clip and background in the chain, so the highlight is drawn inside the
    // 6dp side margins rather than under them.
    Box(
        modifier = Modifier
            .padding(start = 6.dp, end = 6.dp)
            .let {
                // The selected card gets a highlighted background with rounded bottom corners
                if (selected) it
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = 24.dp,
                            bottomStart = 24.dp
                        )
                    )
                    .background(themeSettingsSelected)
                else it
            },
        contentAlignment = Alignment.Center
    ) {
        // LocalThemeCardData is read only inside this block, so it resolves to the value in scope
        // at this point of the composition, including anything themeCardTheme provides for this
        // themeType.
        themeCardTheme(themeType = themeType) {
            // The interaction source is remembered across recompositions, and indication = null
            // below means a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            val themeCardData = LocalThemeCardData.current
            HomeAdCard(
                modifier = modifier.then(
                    Modifier.clickable(
                        interactionSource = interactionSource, indication = null
                    ) {
                        // The callback receives the ThemeCardData captured during composition
                        // rather than the ThemeType, so the caller gets the card's data object
                        // directly.
                        onClick(themeCardData)
                    }
                ),
                elevation = 1f,
                radius = 64,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 16.dp,
                    bottomEnd = 16.dp
                )
            ) {
                // This is the same CompositionLocal lookup as above, repeated inside HomeAdCard's
                // content so that the image, message and title come from the value in scope there.
                val themeData = LocalThemeCardData.current
                Column(
                    modifier = Modifier.background(Color.Black),
                    verticalArrangement = Arrangement.Top
                ) {
                    Image(
                        painter = painterResource(id = themeData.imageId),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The message strip has a fixed height of 24dp and is limited to one line, so
                    // long messages are cut off instead of growing the card.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(themeData.messageBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = themeData.message,
                            style = MaterialTheme.typography.subtitle2,
                            color = Color.White,
                            maxLines = 1
                        )
                    }

                    // The colours depend on cardTheme, the screen's selected theme, not on this
                    // card's own themeType. For example, with DARK selected every card shows white
                    // title text on 0xFF313848, and with any other theme every card shows black
                    // text on white.
                    val titleTextColor = if (cardTheme == ThemeType.DARK) Color(0xFFFFFFFF) else Color.Black
                    // fillMaxSize makes the title area take whatever space remains below the image
                    // and the message strip.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(if (cardTheme == ThemeType.DARK) Color(0xFF313848) else Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = themeData.title,
                            style = MaterialTheme.typography.subtitle1,
                            color = titleTextColor,
                            lineHeight = 12.sp,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ThemeSettingsScreen(
    themeTypes: List<ThemeType> = listOf(
        ThemeType.PANDA,
        ThemeType.EAGLE,
        ThemeType.DARK,
        ThemeType.VISSEL,
        ThemeType.SIMPLE
    ),
    selectedTheme: ThemeType = ThemeType.PANDA,
    onThemeSelected: (ThemeCardData) -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Theme cards are laid out two per row
    val themeTypeRows = themeTypes.chunked(2)
    settingsTheme(theme = selectedTheme) {
        // With DARK selected, this surface colour shows through around the Card's rounded
        // top-start corner; with any other theme the corner stays transparent.
        val shareContentBg = if (selectedTheme == ThemeType.DARK) {
            darkColorSurfaceColor
        } else {
            Color.Transparent
        }
        Box(
            modifier = Modifier
                .background(shareContentBg)
        ) {
            // This Card has no content and acts as a backdrop. Because it is the Box's first
            // child, the Column and the close Image are drawn over it.
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(topStart = 24.dp),
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp
            ) {}
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title and subtitle sit outside the scrolling Column, so they stay in place
                // while the card grid scrolls.
                Text(
                    text = "きせかえ設定",
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    style = MaterialTheme.typography.h1,
                    color = MaterialTheme.colors.onPrimary,
                    maxLines = 1
                )
                Text(
                    text = "Super Point Screenアプリのきせかえを\n変更することができます",
                    modifier = Modifier.padding(start = 24.dp, top = 4.dp, bottom = 12.dp),
                    style = MaterialTheme.typography.h2,
                    color = MaterialTheme.colors.onPrimary,
                    maxLines = 2
                )
                // Only the card grid scrolls; its scroll position is remembered across
                // recompositions.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                ) {
                    // chunked(2) turns the default five themes into [[PANDA, EAGLE], [DARK,
                    // VISSEL], [SIMPLE]]. Because chunked never yields an empty chunk, types[0]
                    // always exists.
                    themeTypeRows.forEach { types ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Both boxes in a row have weight 1f, so each card gets half the row
                            // width whether or not the row is full.
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                ThemeCard(themeType = types[0],
                                    selected = types[0] == selectedTheme,
                                    onClick = onThemeSelected,
                                    cardTheme = selectedTheme)
                            }
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // Only the last row can hold a single theme, when the list has an
                                // odd length. The right box is still laid out empty so that the
                                // lone card keeps half the width and stays on the left.
                                if (types.size > 1) {
                                    ThemeCard(themeType = types[1],
                                        selected = types[1] == selectedTheme,
                                        onClick = onThemeSelected,
                                        cardTheme = selectedTheme)
                                }
                            }
                        }
                    }
                }
            }
            // The close Image is the last child of the Box, so it draws on top of the Card and the
            // Column at the top-end corner. Its icon is the dark variant only when DARK is
            // selected, and a tap on it calls onBack with no ripple.
            Image(
                painter = painterResource(id = if (selectedTheme == ThemeType.DARK) {
                    R.drawable.dark_color_theme_close
                } else {
                    R.drawable.ic_back_arrow_close
                }),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack)
            )
        }

    }
}
