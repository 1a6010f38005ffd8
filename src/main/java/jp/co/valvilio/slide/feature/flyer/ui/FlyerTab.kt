/*
 * Shows a flyer web page under a themed header bar with a logo and a close button. FlyerTab picks
 * the header colour and drawables from the theme type and passes the URL from the UI state to
 * FlyerWebView, which hosts an Android WebView inside Compose. The new WebView is handed to the
 * caller through the update callback when it is created, and its page is loaded from the update
 * block.
 */
package jp.co.valvilio.slide.feature.flyer.ui

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.webview.presentation.WebViewUiState

@Composable
fun FlyerTab(
    webViewUiState: WebViewUiState,
    themeType: ThemeType,
    onCloseClick: () -> Unit,
    onWebViewUpdate: (WebView) -> Unit
) {
    val inspection = LocalInspectionMode.current

    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (themeType == ThemeType.DARK) {
                            // Dark header background. The logo and close drawables below switch on
                            // the same ThemeType.DARK check, so any other theme value gets the
                            // light set throughout.
                            Color(0xFF292F3E)
                        } else {
                            Color.White
                        }
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = if (themeType == ThemeType.DARK) {
                            R.drawable.ic_nav_logo_small_darkcolor_white
                        } else {
                            R.drawable.ic_nav_logo_small
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp)
                )

                // A fixed 56dp square serves as the close tap target at the end of the bar. Both
                // images have a null contentDescription, so accessibility services give them no
                // label.
                Image(
                    painter = painterResource(
                        id = if (themeType == ThemeType.DARK) {
                            R.drawable.btn_tab_close_darkcolor_pink
                        } else {
                            R.drawable.btn_tab_close_red
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = onCloseClick)
                )
            }
        },
        content = { paddingValues ->
            // The WebView is not rendered in preview / inspection mode
            if (!inspection) {
                // The scaffold padding keeps the page below the top bar.
                FlyerWebView(webViewUiState.webViewUrl, paddingValues, onWebViewUpdate)
            }
        }
    )
}

@Composable
fun FlyerWebView(url: String, paddingValues: PaddingValues, onUpdate: (WebView) -> Unit) {
    // The factory runs when the view enters composition and passes the new WebView to onUpdate.
    // The update block runs after it and may run again on recomposition, calling loadUrl with the
    // current url each time.
    AndroidView(
        factory = { context -> WebView(context).also(onUpdate) },
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        update = {
            it.loadUrl(url)
        }
    )
}
