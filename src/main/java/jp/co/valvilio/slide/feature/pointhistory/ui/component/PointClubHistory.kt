/*
 * Draws a full-width, 72dp tall tappable row for the point club: an icon, a label and a right
 * chevron, with a tap anywhere calling the handler's onPointClubClick. Colours, icon and text
 * style come from LocalPointHistoryTheme. The ThemeType from LocalThemeType picks the dark
 * variants of both the row background and the chevron tint.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler

@Composable
fun PointClubHistory(
    pointHistoryEventHandler: PointHistoryEventHandler,
) {
    // Read once so the background and the chevron tint switch on the same value; in dark mode the
    // row is transparent and the chevron takes the surface colour instead.
    val themeType = LocalThemeType.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = if (themeType == ThemeType.DARK) Color.Transparent
                else LocalPointHistoryTheme.current.colors.surface
            )
            .clickable {
                // The click modifier sits on the outer Box, so the whole 72dp full-width area is
                // the tap target, not just the inner row.
                pointHistoryEventHandler.onPointClubClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        // The Row takes 90% of the Box width and the Box centres it, leaving 5% on each side;
        // SpaceBetween pins the icon left and the chevron right.
        Row(
            modifier = Modifier.fillMaxWidth(0.9f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = LocalPointHistoryTheme.current.icons.pointClub),
                contentDescription = "",
                modifier = Modifier.size(48.dp),
            )
            // Row children are measured in order, so this 0.8 is taken from the width left after
            // the icon; e.g. a 360dp row leaves 312dp, the text gets 249.6dp and 62.4dp remain for
            // the 28dp chevron plus spacing.
            Text(
                text = stringResource(id = R.string.history_point_club),
                modifier = Modifier.fillMaxWidth(0.8f),
                style = LocalPointHistoryTheme.current.typography.midBody,
                color = LocalPointHistoryTheme.current.colors.textPrimary,
            )
            // In light mode the chevron shares the label's textPrimary colour; in dark mode it
            // uses the surface colour against the transparent row.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp),
                tint = if (themeType == ThemeType.DARK)
                    LocalPointHistoryTheme.current.colors.surface
                else LocalPointHistoryTheme.current.colors.textPrimary,
            )
        }
    }
}
