/*
 * Draws the link share screen's header: a back button on the left and, on the right, an optional
 * terms-and-conditions pill followed by a close button, all tinted with the theme's primary
 * colour. The bar keeps no state of its own, and the caller supplies every action through the
 * click callbacks. TncButton is an outlined pill with an icon and a label, and the bar shows it
 * only when showTncButton is true.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.linkshare.R as LinkShareR

// TopAppBar
@Composable
internal fun LinkShareTopBar(
    onBack: () -> Unit,
    onClose: () -> Unit,
    showTncButton: Boolean,
    onTncClick: () -> Unit = {}
) {

    // The outer Box owns the shadow and the background fill, so the fill also covers the status
    // bar inset that the inner Row adds. The shadow is 0 dp in dark mode and 4 dp otherwise.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .shadow (if ( LocalIsDarkMode.current ) 0.dp else 4.dp)
            .background(LocalLinkShareTheme.current.colors.background)
    ) {
        // statusBarsPadding comes before height, so the 36 dp height applies to the content below
        // the inset and the total height is the inset plus 36 dp. SpaceBetween pushes the back
        // button to the start and the trailing group to the end.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .background(LocalLinkShareTheme.current.colors.background)
                .align(Alignment.TopCenter)
                .height(36.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the icon hands control straight to the caller's onBack, and the bar does
            // nothing else.
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(jp.co.valvilio.slide.core.ui.R.drawable.ic_back),
                    contentDescription = "",
                    modifier = Modifier.size(18.dp),
                    tint = LocalLinkShareTheme.current.colors.primary
                )
            }

            // The nested Row keeps the terms pill and the close button together at the end edge
            // rather than letting SpaceBetween spread them apart.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showTncButton is false, neither the pill nor its 8 dp spacer is composed,
                // so the close button sits alone at the end.
                if (showTncButton) {
                    TncButton(onClick = onTncClick)
                    Spacer(modifier = Modifier.width(8.dp))
                }

                IconButton(onClick = onClose) {
                    Icon(
                        painter = painterResource(jp.co.valvilio.slide.core.ui.R.drawable.ic_close),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp),
                        tint = LocalLinkShareTheme.current.colors.primary
                    )
                }
            }
        }
    }
}

// Terms and conditions button
@Composable
fun TncButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // clickable is the outermost modifier, so the tap area covers the circular border and the 8 dp
    // by 4 dp padding as well as the content.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(width = 1.dp, color = LocalLinkShareTheme.current.colors.primary, shape = CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 14 dp icon and the 4 dp spacer sit before the label, and all three share the
            // primary colour so the pill matches its border.
            Icon(
                painter = painterResource(jp.co.valvilio.slide.core.ui.R.drawable.ic_points),
                contentDescription = "",
                modifier = Modifier.size(14.dp),
                tint = LocalLinkShareTheme.current.colors.primary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(LinkShareR.string.linkshare_item_conditions_button),
                color = LocalLinkShareTheme.current.colors.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
