/*
 * Emits the top bar's action buttons for the keys present in actions, always in the order barcode,
 * r-pay, share, favorite, whatever the set's order. Matching is exact and case-sensitive, unknown
 * keys are ignored, and an empty set emits nothing. Each button's click goes to the matching
 * handler in listeners.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R

class WebViewScreenTopBarSmallContent(
    private val actions: Set<String>,
    private val listeners: SlideWebViewOnClickListeners,
    private val isFavorite: Boolean,
    private val favoriteRes: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (actions.contains("barcode")) {
            iconButtonComponent(
                iconRes = R.drawable.ic_point_card,
                modifier = Modifier.size(32.dp),
                onClick = listeners.barcodeOnClick,
            )
        }

        if (actions.contains("r-pay")) {
            iconButtonComponent(
                iconRes = R.drawable.ic_pay_outline,
                modifier = Modifier.size(32.dp),
                onClick = listeners.rPayOnClick,
            )
        }

        if (actions.contains("share")) {
            // Share is sized at 24 dp, smaller than the 32 dp icon buttons above.
            shareButton(
                modifier = Modifier.size(24.dp),
                onClick = listeners.shareButtonOnClick,
            )
        }

        if (actions.contains("favorite")) {
            // Favorite gets 38 dp, the largest size here, and passes isFavorite and favoriteRes
            // exactly as given.
            favoriteComponent(
                isFavorite = isFavorite,
                iconRes = favoriteRes,
                onClick = listeners.favoriteOnClick,
                modifier = Modifier.size(38.dp),
            )
        }
    }
}
