/*
 * Renders the point offers section of the point history screen from a PointHistoryState, and sends
 * each tap to a PointHistoryEventHandler method. PointOffers draws a header row and then up to two
 * cards, each shown according to a flag in the state. Both cards are built with
 * PointOfferCardLayout, which puts the shared title, description and styling around the caller's
 * content. Colors and typography are read from LocalPointHistoryTheme during composition. The
 * second card also keeps a small piece of remembered image-loading state that decides how its
 * banner is drawn.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState
import unnamed.PointHistoryLinkListener

/**
 * Card shell: a full-width rounded surface 12.dp below the previous element, holding a title, a
 * description with an 8.dp bottom gap, and then the caller's content. The content runs in the same
 * padded Column, so it stacks vertically under the text and can use ColumnScope-free modifiers
 * only through the enclosing scope.
 */
@Composable
fun PointOfferCardLayout(
    title: String,
    description: String,
    content: @Composable () -> Unit,
) {
    val theme = LocalPointHistoryTheme.current

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        color = theme.colors.surface,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = title,
                color = theme.colors.textPrimary,
                style = theme.typography.midBody,
            )
            Text(
                text = description,
                color = theme.colors.textPrimary,
                style = theme.typography.body,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            content()
        }
    }
}

/**
 * Lays out the section: the header, then the link share card when
 * linkShareItemConfig.showInPointHistory is true, then the app driver card when
 * appDriverConfig.showInPointHistory is true. With both flags false, only the header is shown.
 */
@Composable
fun PointOffers(
    pointHistoryState: PointHistoryState,
    pointHistoryEventHandler: PointHistoryEventHandler,
) {
    val theme = LocalPointHistoryTheme.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 24.dp icon is tinted with textPrimary so it matches the title next to it; the
            // 8.dp spacer separates the two.
            Icon(
                painter = painterResource(R.drawable.ic_point_icon),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = theme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.history_point_offers),
                color = theme.colors.textPrimary,
                style = theme.typography.subHeader,
            )
        }

        if (pointHistoryState.linkShareItemConfig.showInPointHistory) {
            PointOfferCardLayout(
                title = stringResource(R.string.history_linkshare_title),
                description = stringResource(R.string.history_linkshare_explain),
            ) {
                // The two link share buttons have independent flags. The 8.dp spacer belongs to
                // the shop button's block, so when that button is hidden no stray gap is left
                // above the history button.
                if (pointHistoryState.linkShareItemConfig.showAdvertiserButton) {
                    // A hand-built button rather than PointHistoryThemedButton: a 48.dp tall
                    // clickable surface whose whole area calls onLinkShareStoreListClick through a
                    // bound method reference.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable(onClick = pointHistoryEventHandler::onLinkShareStoreListClick),
                        shape = RoundedCornerShape(10.dp),
                        color = theme.colors.buttonPrimary
                    ) {
                        // wrapContentSize uses its default center alignment, which centers the
                        // label inside the 48.dp surface; the label is ellipsized if it is wider
                        // than the button.
                        Text(
                            text = "ショップ一覧",
                            // White text on the buttonPrimary fill.
                            color = Color.White,
                            style = theme.typography.midBody,
                            modifier = Modifier.wrapContentSize(),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }

                if (pointHistoryState.linkShareItemConfig.showPointHistoryButton) {
                    // Point history button
                    PointHistoryThemedButton(
                        text = stringResource(R.string.history_linkshare_pointback),
                        onClick = pointHistoryEventHandler::onLinkShareHistoryClick
                    )
                }
            }
        }

        if (pointHistoryState.appDriverConfig.showInPointHistory) {
            // AppDriver card
            PointOfferCardLayout(
                title = stringResource(R.string.history_appdriver_title),
                description = stringResource(R.string.history_appdriver_explain),
            ) {
                // Starts true, so the placeholder styling applies on the first frame. onLoading
                // sets it back to true and only onSuccess clears it, so after a failed load it
                // stays true. Because it is a State read during composition, each change
                // recomposes the image with the new scale, tint and background.
                val showPlaceholder = remember { mutableStateOf(true) }
                // Example: while indexImageUrl loads, the spscreen_outline drawable is drawn with
                // ContentScale.Fit, tinted bannerPlaceholder, over a rounded rectangle of the same
                // color. After success, the tint and rectangle are dropped and the banner uses
                // FillWidth across the 68.dp row. Taps call onOpenIndex whether or not the image
                // has loaded.
                AsyncImage(
                    model = pointHistoryState.appDriverConfig.indexImageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .background(Color.Transparent)
                        .clickable(onClick = pointHistoryEventHandler::onOpenIndex)
                        .thenIf(showPlaceholder.value) {
                            // drawBehind paints beneath the image content, so the rounded
                            // rectangle sits behind the placeholder; the 8.dp radius is converted
                            // to pixels for the current density.
                            Modifier.drawBehind {
                                drawRoundRect(
                                    color = theme.colors.bannerPlaceholder,
                                    cornerRadius = CornerRadius(8.dp.toPx())
                                )
                            }
                        },
                    onLoading = { showPlaceholder.value = true },
                    placeholder = painterResource(R.drawable.spscreen_outline),
                    onSuccess = { showPlaceholder.value = false },
                    contentScale = if (showPlaceholder.value) ContentScale.Fit else ContentScale.FillWidth,
                    alignment = Alignment.Center,
                    colorFilter = if (showPlaceholder.value) {
                        ColorFilter.tint(theme.colors.bannerPlaceholder)
                    } else null
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Shown in every app driver card, with no flag; taps call onHistoriesClick.
                PointHistoryThemedButton(
                    text = stringResource(R.string.history_appdriver_log),
                    onClick = pointHistoryEventHandler::onHistoriesClick
                )

                val faqHyperlinkString =
                    stringResource(R.string.history_appdriver_faq_hyperlink)

                // The hyperlink text is passed as the format argument, so it appears inside the
                // formatted FAQ sentence. The split below relies on this: indexOf returns the
                // first match, and that index bounds all three substrings.
                val faqTextString = stringResource(
                    R.string.history_appdriver_faq_text,
                    faqHyperlinkString,
                )

                // Find the hyperlink portion in the base text.
                val linkStartIndex = faqTextString.indexOf(faqHyperlinkString)

                // Split the text around the hyperlink.
                val basePartString = faqTextString.substring(0, linkStartIndex)
                // Example: for the formatted text "See FAQ here" with the hyperlink "FAQ",
                // linkStartIndex is 4. The base part is "See ", the link part covers indices 4 up
                // to 7 ("FAQ"), and the end part is " here".
                val linkPartString = faqTextString.substring(
                    linkStartIndex,
                    linkStartIndex + faqHyperlinkString.length
                )
                val endPartString = faqTextString.substring(linkStartIndex + faqHyperlinkString.length)

                // Applies only to the link span, adding linkText color and underline on top of the
                // body style set on the Text.
                val linkStyles = TextLinkStyles(
                    style = SpanStyle(
                        color = theme.colors.linkText,
                        textDecoration = TextDecoration.Underline,
                    )
                )
                // Keyed on the handler, so the same listener is reused across recompositions and
                // is rebuilt only when a different handler instance is passed in.
                val linkListener = remember(pointHistoryEventHandler) {
                    PointHistoryLinkListener(pointHistoryEventHandler)
                }
                val builder = AnnotatedString.Builder().apply {
                    append(basePartString)
                    // The Url annotation is given a listener, so Compose passes taps on this span
                    // to PointHistoryLinkListener rather than opening the URL with the default URI
                    // handler.
                    withLink(LinkAnnotation.Url("", linkStyles, linkListener)) {
                        append(linkPartString)
                    }
                    append(endPartString)
                }

                // align is available because this content runs inside the card's Column. It
                // centers the FAQ line horizontally while the other content stays start-aligned.
                // Only the link span responds to taps, since the Text itself has no clickable
                // modifier.
                Text(
                    text = builder.toAnnotatedString(),
                    color = theme.colors.textPrimary,
                    style = theme.typography.body,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}
