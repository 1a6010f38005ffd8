/*
 * Wraps a loadingProgressView call as a @Composable () -> Unit object, with the modifier and theme
 * fixed at construction.
 */
package jp.co.valvilio.slide.debug.ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import jp.co.valvilio.slide.common.type.ThemeType

class LoadingProgressViewContent(
    private val modifier: Modifier,
    private val theme: ThemeType
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        loadingProgressView(modifier = modifier, theme = theme)
    }
}
