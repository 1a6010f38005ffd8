/*
 * Registers a navigation destination that shows the link from a LinkShare route in a web view,
 * with a themed top bar, back handling and an error page. The route's URL is given a language
 * parameter and, when opened from home, a source marker. That final URL is the key for both the
 * remembered web view and the effect that loads it. Web view callbacks write the current URL, the
 * error URL and the T&C flag into Compose state, which the top bar and scaffold read back.
 */
package jp.co.valvilio.slide.feature.linkshare.navigation

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewBuilder
import jp.co.valvilio.slide.core.ui.webview.component.SpsWebViewScaffold
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareErrorPage
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareTheme
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareTopBar

/**
 * Link Share Route for Jetpack Navigation
 */
fun NavGraphBuilder.linkShareRoute(
    isDarkTheme : Boolean,
    onClose: () -> Unit,
    isFromHome: Boolean = false,
    tncPaths: List<String>,
    onPageLoaded: ((SpsWebView, String) -> Unit)? = null
) {
    composable<LinkShare> { navBackStackEntry ->
        val share = navBackStackEntry.toRoute<LinkShare>()

        val configuration = LocalConfiguration.current
        val locales = configuration.locales
        // An empty locale list falls back to "ja"; otherwise, for example, a device set to en-US
        // gives "en".
        val language = if (locales.size() > 0) locales[0].language.lowercase() else "ja"

        val targetUrl = remember(share.url, language) {
            val uri = Uri.parse(share.url)
            // An existing language parameter is kept untouched, so a shared URL carrying
            // language=fr stays fr whatever the device locale is.
            val finalUrl = if (uri.getQueryParameter("language") == null) {
                uri.buildUpon()
                    .appendQueryParameter("language", language)
                    .toString()
            } else {
                share.url
            }
            if (isFromHome) {
                return@remember Uri.parse(finalUrl).buildUpon()
                    .appendQueryParameter("source", "home")
                    .toString()
            }
            finalUrl
        }

        // When opened from home, the current URL starts as the target and isBack starts true, so
        // the T&C button is hidden from the first frame.
        val currentUrl = remember { mutableStateOf(if (isFromHome) targetUrl else "") }
        val ctx = LocalContext.current
        val isBack = remember { mutableStateOf(isFromHome) }
        val showLoading = remember { mutableStateOf(false) }
        val showErrorPage = remember { mutableStateOf<String?>(null) }

        // Store the WebView instance so we can trigger a reload from the error page
        val webView = remember(targetUrl) {
            // A new targetUrl builds a new web view, and its callbacks keep writing to the state
            // holders remembered above.
            SpsWebViewBuilder().apply {
                this.initialUrl = targetUrl
                this.logTag = "LinkShare"
                this.skipLpCheckOnBack = true
                this.onPageStartingToLoad = { url ->
                    showLoading.value = true
                    if(isFromHome && targetUrl == url) {
                        showLoading.value = false
                    }
                    currentUrl.value = url

                    val uri = Uri.parse(url)
                    val path = uri.path ?: ""
                    val hasPath = tncPaths.any { tnc -> path.startsWith(tnc) }
                    val hostEndsTnc = uri.host?.endsWith("tnc.example") == true

                    if (hostEndsTnc || hasPath) {
                        // Reaching a page under any T&C path prefix, or on a host ending in
                        // tnc.example, hides the T&C button. Nothing here sets the flag back to
                        // false.
                        isBack.value = true
                    }
                }
                // Any non-null URL stored here makes the scaffold show the error page instead of
                // the web view.
                this.onErrorReceived = { errorUrl ->
                    showLoading.value = false
                    showErrorPage.value = errorUrl
                }
            }.build(ctx)
        }

        LaunchedEffect(targetUrl) {
            // Runs on first composition and again only when targetUrl changes. It loads the URL
            // into the web view remembered for it, then hands both to onPageLoaded.
            webView.loadUrl(targetUrl)
            onPageLoaded?.invoke(webView, targetUrl)
        }

        // Shared by the system back handler and the top bar's back button
        val onBackPress = { whenBackPress(webView, onClose) }

        BackHandler(onBack = onBackPress)

        SpsWebViewScaffold(
            modifier = Modifier.fillMaxSize(),
            webView = webView,
            topBar = {
                LinkShareTheme(darkTheme = isDarkTheme) {
                    // Until a T&C page is reached the bar offers the item's conditions: the
                    // first T&C path on the current page's host.
                    LinkShareTopBar(
                        onBack = onBackPress,
                        onClose = onClose,
                        showTncButton = !isBack.value && tncPaths.isNotEmpty(),
                        onTncClick = {
                            Uri.parse(currentUrl.value.ifEmpty { targetUrl }).buildUpon()
                                .encodedPath(tncPaths.first()).clearQuery().build()
                                .let { webView.loadUrl(it.toString()) }
                        }
                    )
                }
            },
            // A failed load replaces the web view by the error page until a retry.
            enabled = showErrorPage.value != null,
            content = {
                LinkShareErrorPage(
                    onRetry = {
                        showErrorPage.value = null
                        webView.reload()
                    }
                )
            }
        )
    }
}

/** Back goes through the web view's history first; when it has none left the screen closes. */
private fun whenBackPress(webView: SpsWebView, onClose: () -> Unit) {
    // Only a false result from handleBackPress closes the screen; a true result leaves it open.
    if (!webView.handleBackPress()) onClose()
}
