/*
 * Draws a full-width, 48dp pill-shaped button showing the caller's label followed by a small
 * chevron, calling onClick when tapped. Colours and text style come from LocalPointHistoryTheme.
 * Only when transparentOnDark is true and LocalThemeType is DARK does the button switch to a
 * transparent fill with an adCardText border; every other case uses the surface fill and
 * buttonBorder.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

@Composable
fun PointHistoryThemedButton(
    text: String,
    transparentOnDark: Boolean = false,
    onClick: () -> Unit,
) {
    // Read once so the fill and the border are decided from the same value.
    val themeType = LocalThemeType.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick),
        shape = CircleShape,
        color = if (transparentOnDark && themeType == ThemeType.DARK) {
            Color.Transparent
        } else {
            LocalPointHistoryTheme.current.colors.surface
        },
        border = BorderStroke(
            width = 1.dp,
            color = if (transparentOnDark && themeType == ThemeType.DARK) {
                LocalPointHistoryTheme.current.colors.adCardText
            } else {
                LocalPointHistoryTheme.current.colors.buttonBorder
            },
        ),
    ) {
        // Surface passes its minimum size down to its content, so this Row is stretched to the
        // full button and Center / CenterVertically centre the label and chevron inside it.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                style = LocalPointHistoryTheme.current.typography.subHeader,
                color = LocalPointHistoryTheme.current.colors.textPrimary,
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = LocalPointHistoryTheme.current.colors.textPrimary,
            )
        }
    }
}
