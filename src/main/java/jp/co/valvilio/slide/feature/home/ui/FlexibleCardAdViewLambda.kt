/*
 * Draws one flexible ad card as a Compose column: the Runa web view on top and, when hasFooter is
 * set, a footer strip holding an optional external-link icon and a tag button. All layout choices
 * come from the constructor fields, so a new instance must be built to change them.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.Image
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

private class FlexibleCardAdViewLambda(
    val hasFooter: Boolean,
    val selected: Boolean,
    val webView: RunaWebView,
    val fillHeight: Boolean,
    val onClick: () -> Unit,
    val bannerHeight: Dp,
    val showExternalIcon: Boolean,
    val isEarnButton: Boolean,
    val buttonLabel: String?,
    val isEnabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With fillHeight off, weight(1f) makes the web view take whatever column height is
            // left after the footer. With it on, only the width is fixed and the height is left to
            // the web view.
            val weightModifier = if (fillHeight) {
                Modifier.fillMaxWidth()
            } else {
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            }
            // The configurator is rebuilt only when selected changes, so recompositions with the
            // same selection reuse it.
            val configurator = remember(selected) { AdViewConfigurator(selected) }
            // hasFooter and the configurator are passed to thenIf on top of the width and weight
            // modifier.
            AndroidViewAdView(
                modifier = weightModifier.thenIf(hasFooter, configurator),
                webView = webView,
                fillHeight = fillHeight,
                onClick = onClick,
            )
            // Without a footer the column ends right after the ad view.
            if (!hasFooter) return@Column
            // The padding sits inside the fixed height, so the content area is bannerHeight minus
            // 8dp. For example, a 32dp banner leaves exactly the 24dp the tag needs.
            Box(
                modifier = Modifier
                    .height(bannerHeight)
                    .padding(
                        top = 4.dp,
                        bottom = 4.dp,
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // End arrangement plus 8dp end padding pushes the icon and the tag against the
                // right edge, with the icon to the left of the tag.
                Row(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (showExternalIcon) {
                        Image(
                            painter = painterResource(R.drawable.ic_vector_open_outside),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(10.dp),
                        )
                    }
                    // isEarnButton takes priority: with isEarnButton true and a buttonLabel set,
                    // the earn string is still shown. The PR string is used only when neither
                    // applies.
                    val buttonText = when {
                        isEarnButton -> stringResource(R.string.buttonType_earn)
                        buttonLabel != null -> buttonLabel
                        else -> stringResource(R.string.buttonType_pr)
                    }
                    CardTagComponent(
                        modifier = Modifier
                            .widthIn(min = 48.dp)
                            .height(24.dp),
                        enabled = isEnabled,
                        isEarnButton = isEarnButton,
                        text = buttonText,
                    )
                }
            }
        }
    }
}
