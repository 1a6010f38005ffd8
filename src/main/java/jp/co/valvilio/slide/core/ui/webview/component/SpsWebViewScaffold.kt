/*
 * Wraps a given SpsWebView in a Material 3 Scaffold with caller-supplied top and bottom bars, and
 * picks one of three bodies. In a preview it shows placeholder text, when enabled is true it shows
 * the caller's content, and otherwise it hosts the web view through AndroidView. Each body fills
 * the space and uses the scaffold's inner padding so it is not drawn under the bars.
 */
package jp.co.valvilio.slide.core.ui.webview.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.core.ui.webview.SpsWebView

@Composable
fun SpsWebViewScaffold(
    modifier: Modifier,
    webView: SpsWebView,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    color: Color = Color.White,
    enabled: Boolean = false,
    content: @Composable () -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = { topBar() },
        bottomBar = { bottomBar() }
    ) { innerPadding ->
        when {
            // This branch is checked first, so previews show the placeholder even when enabled is
            // true, and the color argument is not used here.
            LocalInspectionMode.current -> {
                // For the preview purpose.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = Color.White),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "SpsWebView Preview",
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }

            // Padding comes after background, so the chosen color also fills the area behind the
            // bars while the content starts inside them.
            enabled -> {
                // Custom composable content shown instead of the web view.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = color)
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }

            else -> {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color = color),
                    contentAlignment = Alignment.Center,
                ) {
                    // The factory returns the caller's instance rather than creating one, so the
                    // caller owns the web view and its state.
                    AndroidView(
                        factory = { webView },
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose {}
    }
}
