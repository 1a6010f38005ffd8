/*
 * Shows a terms page in a WebView and holds back agreement until the page has been scrolled to its
 * end. The WebView scrolls through a Compose scrollState rather than on its own. A snapshotFlow
 * over that state flips a saveable flag that enables the agree button and switches its label. The
 * created WebView is kept in a state holder so a DisposableEffect can destroy it, and the caller
 * receives it through onWebViewCreated before any URL is loaded.
 */
package jp.co.valvilio.slide.onboarding

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenComponents
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenItem
import jp.co.valvilio.slide.feature.setting.theme.ui.loginScreenTypography
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun TermsWebViewScreen(
    url: String,
    onClickAgreeTerm: () -> Unit,
    onWebViewCreated: (WebView) -> Unit
) {
    // Shared by the verticalScroll modifier on the WebView and the LaunchedEffect that watches for
    // the end of the page.
    val scrollState = rememberScrollState()

    // Set by the AndroidView factory and null until the view is first created, so the disposal
    // effect below is not registered before then.
    val webView: MutableState<WebView?> = remember { mutableStateOf(null) }

    // Destroy the created WebView when it leaves the composition
    if (webView.value != null) {
        // Keyed on the held instance, so the effect is set up again when the held WebView changes.
        DisposableEffect(webView.value) {
            onDispose {
                webView.value?.destroy()
            }
        }
    }

    MaterialTheme(
        typography = loginScreenTypography,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the web content all the height left after the fixed 120dp button
            // area below.
            Box(
                Modifier
                    .weight(1f), contentAlignment = Alignment.TopStart
            ) {
                // The scroll position read by the LaunchedEffect comes from this Compose
                // verticalScroll modifier, not from the WebView's own scrolling.
                AndroidView(factory = { context ->
                    val newWebView = WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // Called inside the factory, which runs before update, so the caller can
                        // configure the WebView before loadUrl is first called.
                        onWebViewCreated(this)
                    }
                    webView.value = newWebView
                    newWebView
                },
                    modifier = Modifier
                        .verticalScroll(scrollState),
                    update = {
                        it.loadUrl(url)
                    })
            }

            // Saveable, so the enabled state survives recreation; nothing here resets it to false,
            // so scrolling back up keeps the button enabled.
            val isAgreeTermEnabled = rememberSaveable { mutableStateOf(false) }

            // Enable the agree button once the terms have been scrolled to the end
            LaunchedEffect(scrollState) {
                // Requiring a viewport keeps this false before the page has height: while both
                // value and maxValue are 0, "0 == 0" would otherwise enable the button at once. A
                // page that fits on screen has nothing to scroll, so it counts once it has height.
                snapshotFlow { scrollState.viewportSize != 0 && scrollState.value == scrollState.maxValue }
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        isAgreeTermEnabled.value = true
                    }
            }

            Box(
                modifier = Modifier
                    .size(120.dp)
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only the agree-term button's enabled flag and label follow the scroll state; the
                // other button flags are fixed at false.
                LoginScreenComponents(
                    enabledActivateBtn = false,
                    enabledAgreeTermBtn = isAgreeTermEnabled.value,
                    enabledDeactivateBtn = false,
                    type = LoginScreenItem.AGREE_TERM,
                    text = stringResource(id = if (isAgreeTermEnabled.value) R.string.accept_tos_statement_accept else R.string.accept_tos_statement_disabled),
                    onClick = onClickAgreeTerm,
                )
            }
        }
    }
}
