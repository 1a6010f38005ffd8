/*
 * Wraps a shareButton call as a @Composable () -> Unit object whose click handler and modifier are
 * fixed at construction.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShareButtonContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        shareButton(
            modifier = modifier,
            onClick = onClick,
        )
    }
}
