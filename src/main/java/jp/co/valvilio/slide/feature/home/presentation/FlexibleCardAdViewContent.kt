/*
 * Lays out the hosted ad web view in a column and, when showBanner is set, a fixed-height label
 * bar beneath it. The constructor flags pick the layout: compact keeps the ad at its own height
 * instead of filling leftover space, while showIcon, showTitle, titleText and showLabel shape the
 * bar. onRetry goes straight to HostAdView.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

internal class FlexibleCardAdViewContent(
    private val showBanner: Boolean,
    private val clickable: Boolean,
    private val webView: RunaWebView,
    private val compact: Boolean,
    private val onRetry: () -> Unit,
    private val width: Float,
    private val showIcon: Boolean,
    private val showTitle: Boolean,
    private val titleText: String?,
    private val showLabel: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // Outside compact mode, weight(1f) gives the ad the column height left after the label
            // bar is measured. The remembered clickable modifier is rebuilt only when clickable
            // changes, and its click handler is empty.
            HostAdView(
                modifier = Modifier
                    .fillMaxWidth()
                    .let { if (compact) it else it.weight(1f) }
                    // Only applied while the label bar below the ad is shown
                    .thenIf(
                        showBanner,
                        remember(clickable) {
                            { modifier: Modifier -> modifier.clickable(enabled = clickable) {} }
                        }
                    ),
                webView = webView,
                compact = compact,
                onRetry = onRetry,
            )
            if (showBanner) {
                // The bar height reuses width as dp: width 32f gives a 32 dp bar, and the 4 dp top
                // and bottom padding leave 24 dp, the label's fixed height.
                Box(
                    modifier = Modifier
                        .height(width.dp)
                        .padding(top = 4.dp, bottom = 4.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // End arrangement pushes the optional badge icon and the label against the
                    // right edge, 8 dp in.
                    Row(
                        Modifier
                            .padding(end = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (showIcon) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_flexible_card_ad_badge),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(10.dp)
                            )
                        }
                        // With showTitle the campaign ad name is used and titleText is ignored;
                        // otherwise titleText is used, or the swipe explain title string when
                        // titleText is null.
                        val adLabelText = if (showTitle) {
                            stringResource(id = R.string.campaign_ad_name_jp)
                        } else {
                            titleText ?: stringResource(
                                id = R.string.home_swipe_to_view_explain_title
                            )
                        }
                        // showLabel and showTitle are forwarded unchanged alongside the chosen
                        // text; widthIn keeps the label at least 48 dp wide.
                        AdPointLabel(
                            modifier = Modifier
                                .widthIn(min = 48.dp)
                                .height(24.dp),
                            showLabel = showLabel,
                            showTitle = showTitle,
                            titleText = adLabelText
                        )
                    }
                }
            }
        }
    }
}
