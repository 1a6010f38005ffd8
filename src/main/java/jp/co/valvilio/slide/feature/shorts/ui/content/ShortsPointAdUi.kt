/*
 * Renders a point-ad entry in the shorts feed as a card with a remote image on top, a divider, and
 * a fixed-height footer. The footer shows either the point reward with a label or an engaged-state
 * label. The public composable wraps the private card in a centered Box, using the caller's
 * modifier, or a plain Modifier when it is null. The card itself always gets
 * shortsContentModifier. Shape, border, divider color, footer height and text style all come from
 * LocalShortsTheme, and the image and footer share one onClick handler.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import coil.compose.AsyncImage
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.ui.component.LocalShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.component.shortsContentModifier

@Composable
fun ShortsPointAdUi(
    modifier: Modifier?,
    pointAd: ShortsContent.PointAd,
    isEngaged: Boolean,
    onClick: () -> Unit
) {
    // A null modifier falls back to the empty Modifier, so the outer Box then has no size or
    // padding of its own.
    Box(
        modifier = modifier ?: Modifier,
        contentAlignment = Alignment.Center
    ) {
        ShortsPointAdCard(
            modifier = Modifier.shortsContentModifier(),
            pointAd = pointAd,
            isEngaged = isEngaged,
            onClick = onClick
        )
    }
}

@Composable
private fun ShortsPointAdCard(
    modifier: Modifier,
    pointAd: ShortsContent.PointAd,
    isEngaged: Boolean,
    onClick: () -> Unit
) {
    // Tagging with pointAd.id lets UI tests find the card for a specific ad.
    Card(
        modifier = modifier.testTag(pointAd.id),
        shape = LocalShortsTheme.current.shapes.cardShape,
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        border = LocalShortsTheme.current.shapes.cardBorder
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the image all height left after the divider and the fixed footer.
            // ContentScale.Fit keeps the whole image visible, pinned to the top. The same
            // placeholder drawable shows while loading and on failure.
            AsyncImage(
                model = pointAd.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .background(Color.Transparent)
                    .weight(1f)
                    .clickable(onClick = onClick),
                placeholder = painterResource(id = R.drawable.ad_sps_placeholder_lock_screen),
                error = painterResource(id = R.drawable.ad_sps_placeholder_lock_screen),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Fit
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalShortsTheme.current.colors.cardDivider
            )
            // The footer is clickable as well, so a tap on the image or the footer calls onClick,
            // while the divider between them does not.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalShortsTheme.current.shapes.cardFooterHeight)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // When engaged, only the engaged string is shown and the point value is dropped.
                // Otherwise, pointValue 50 with a null label gives "+ 50 " followed by the default
                // label string.
                val label =
                    if (isEngaged) buildAnnotatedString { append(stringResource(id = R.string.shorts_engaged_point_ad_label)) }
                    else buildAnnotatedString {
                        append("+ ${pointAd.pointValue} ")
                        append(
                            pointAd.label ?: stringResource(id = R.string.shorts_pt_ad_default_label)
                        )
                    }
                Text(
                    text = label,
                    style = LocalShortsTheme.current.typography.cardFooter
                )
            }
        }
    }
}
