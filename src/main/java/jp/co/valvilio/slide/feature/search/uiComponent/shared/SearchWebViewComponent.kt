/*
 * Shows a caller-supplied SearchWebView filling a top-aligned column, with the search theme's
 * background colour painted behind it.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors

@Composable
fun SearchWebViewContent(
    modifier: Modifier,
    webView: SearchWebView
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        val colors = LocalSearchColors.current
        // The factory returns the passed instance instead of creating one, so the caller owns the
        // view and its history survives recomposition.
        AndroidView(
            factory = { webView },
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
        )
    }
}
