/*
 * Draws a bottom toolbar with back, forward and share buttons, laid out from left to right. The
 * caller owns all state: it passes the click callbacks and the enabled flags for back and forward,
 * and the bar only reflects them.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

@Composable
fun SearchResultBottomBar(
    modifier: Modifier?,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onShare: () -> Unit,
    backEnabled: Boolean,
    forwardEnabled: Boolean
) {
    // A null modifier falls back to the empty Modifier, so the caller decides the bar's size.
    Box(modifier = modifier ?: Modifier, contentAlignment = Alignment.TopStart) {
        // fillMaxSize gives the row the box's full height, so CenterVertically centers the icons
        // within the bar. The padding is 8 dp on each side.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back
            IconButton(
                onClick = onBack,
                enabled = backEnabled
            ) {
                // The tint is taken from the same flag that disables the button, so a disabled
                // button is also drawn in the disabled icon color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_back),
                    contentDescription = "Back",
                    tint =
                        if (backEnabled) {
                            LocalSearchColors.current.webviewBottomBarIcon
                        } else {
                            LocalSearchColors.current.webviewBottomBarIconDisabled
                        }
                )
            }

            // The free width is split between the two spacers in the ratio 0.2:1. For example,
            // with 120 dp free, this gap gets 20 dp and the gap before share gets 100 dp, which
            // keeps back and forward together on the left.
            Spacer(modifier = Modifier.weight(0.2f))

            // Forward
            IconButton(
                onClick = onForward,
                enabled = forwardEnabled
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_forward),
                    contentDescription = "Forward",
                    tint =
                        if (forwardEnabled) {
                            LocalSearchColors.current.webviewBottomBarIcon
                        } else {
                            LocalSearchColors.current.webviewBottomBarIconDisabled
                        }
                )
            }

            // This larger weight pushes share toward the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Share
            IconButton(
                onClick = onShare
            ) {
                // Share has no enabled flag, so it is always clickable and always uses the normal
                // icon color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_share_filled),
                    contentDescription = "Share",
                    tint = LocalSearchColors.current.webviewBottomBarIcon
                )
            }
        }
    }
}
