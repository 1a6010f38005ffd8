/*
 * Draws an ad card as a column: an optional header with a logo and body text, a divider, the ad
 * image, another divider, and a footer label. Both the image and the footer call the same onClick,
 * but the header does not. All sizes, shapes, colours and text styles come from
 * LocalShortsTheme.current. ShortsRppUi centres the card inside a Box that takes the caller's
 * modifier.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.ui.component.LocalShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.component.shortsContentModifier

/**
 * The card gets a test tag equal to ad.id, so tests can find one particular ad's card. Both its
 * background and content colours are transparent, so only the theme border and shape show.
 */
@Composable
fun ShortsRppCard(modifier: Modifier, ad: ShortsContent.RppAd, onClick: () -> Unit) {
    Card(
        modifier = modifier.testTag(ad.id),
        shape = LocalShortsTheme.current.shapes.cardShape,
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        border = LocalShortsTheme.current.shapes.cardBorder,
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxSize().background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Copying these into local vals lets the compiler smart-cast them to non-null after
            // the check below.
            val logoUrl = ad.logoUrl
            val body = ad.body
            // The header is drawn only when both the logo URL and the body are present. If either
            // is null, the card starts directly with the divider.
            if (logoUrl != null && body != null) {
                // Top Bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LocalShortsTheme.current.shapes.cardHeaderHeight)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The logo fills the header's height inside the 8dp padding and is aligned to
                    // the start. The body text follows it and is cut off with an ellipsis if it
                    // overflows.
                    AsyncImage(
                        model = logoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(end = 8.dp),
                        alignment = Alignment.CenterStart,
                    )
                    Text(
                        text = body,
                        overflow = TextOverflow.Companion.Ellipsis,
                        style = LocalShortsTheme.current.typography.cardHeader,
                    )
                }
            }
            // This divider is drawn even when the header is skipped.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalShortsTheme.current.colors.cardDivider,
            )

            // Ad image
            AsyncImage(
                model = ad.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .background(Color.Transparent)
                    .weight(1f)
                    .clickable(onClick = onClick),
                placeholder = painterResource(R.drawable.ad_sps_placeholder_lock_screen),
                error = painterResource(R.drawable.ad_sps_placeholder_lock_screen),
                contentScale = ContentScale.FillWidth,
            )
            // The image above has weight 1f, so it takes all the height left after the header, the
            // dividers and the fixed-height footer. The same placeholder drawable is shown while
            // the image loads and when loading fails.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LocalShortsTheme.current.colors.cardDivider,
            )

            // Bottom Bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalShortsTheme.current.shapes.cardFooterHeight)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Companion.Center,
            ) {
                // When the ad has no label, the footer falls back to the localized swipe-open
                // string.
                Text(
                    text = ad.label ?: stringResource(R.string.ls_swipe_open_text),
                    style = LocalShortsTheme.current.typography.cardFooter,
                )
            }
        }
    }
}

/**
 * A null modifier is replaced by the empty Modifier.
 */
@Composable
fun ShortsRppUi(modifier: Modifier?, rppContent: ShortsContent.RppAd, onClick: () -> Unit) {
    Box(
        modifier = modifier ?: Modifier,
        contentAlignment = Alignment.Companion.Center,
    ) {
        // The card's size comes from shortsContentModifier, not from the caller's modifier, which
        // only shapes the surrounding Box.
        ShortsRppCard(Modifier.shortsContentModifier(), rppContent, onClick)
    }
}
