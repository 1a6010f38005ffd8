/*
 * Renders a full-screen, white, vertically centered error page with a grey network error icon, a
 * bold title, two grey message lines and a pill-shaped retry button. The page keeps no state.
 * Tapping the button only calls onRetry, so the caller decides what retrying does and when to
 * replace this page. The button's border and label color are read from LocalLinkShareTheme, which
 * has no default. The page must therefore be composed inside LinkShareTheme, or reading that local
 * throws.
 */
package jp.co.valvilio.slide.feature.linkshare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.feature.linkshare.R

/**
 * Composable error page displayed on a network error.
 *
 * Shows a network error image, header text, description lines, and a reload button.
 *
 * @param onRetry Callback invoked when the reload button is clicked.
 */
@Composable
internal fun LinkShareErrorPage(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first so it can size or place the page. Padding follows
    // background, so the white fill also covers the 24 dp inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it and the title text below carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_network_error_grey),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp, 44.dp)
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Only the title and the button label use the mPlus font and bold weight. The two message
        // lines below keep the default font at 12 sp.
        Text(
            text = stringResource(R.string.linkshare_network_error_title),
            color = colorResource(R.color.text_color),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mPlus,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.linkshare_network_error_message),
            color = colorResource(R.color.text_clor_grey),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This is a second, separate text line with the same grey 12 sp style, so it wraps and
        // centers independently of the message above.
        Text(
            text = stringResource(R.string.linkshare_network_error_code),
            color = colorResource(R.color.text_clor_grey),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Clickable is applied before border and padding, so the tap area covers the whole pill,
        // including its 16 by 6 dp inner padding. Both the border here and the label share the
        // theme's primary color.
        Box(
            modifier = Modifier
                .clickable(onClick = onRetry)
                .border(1.dp, LocalLinkShareTheme.current.colors.primary, CircleShape)
                .padding(horizontal = 16.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_reload),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Turning off font padding drops the extra space above and below the glyphs, so
                // the 13 sp label lines up vertically with the 24 dp reload icon in the centered
                // row.
                Text(
                    text = stringResource(R.string.linkshare_retry_button),
                    style = TextStyle(
                        color = LocalLinkShareTheme.current.colors.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = mPlus,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}
