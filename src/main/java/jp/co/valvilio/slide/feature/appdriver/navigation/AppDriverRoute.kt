/*
 * Registers the AppDriver navigation destination, which reads its URL from the typed route and
 * shows it in a web view under a themed top bar. The web view is built once per URL with a single
 * dispatcher that hands Sps deeplinks to onDeepLink for an Activity launch, and the same
 * trackEvent feeds both the builder and that dispatcher.
 */
package jp.co.valvilio.slide.feature.appdriver.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewBuilder
import jp.co.valvilio.slide.core.ui.webview.component.SpsWebViewScaffold
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverTheme
import jp.co.valvilio.slide.feature.appdriver.ui.AppDriverTopBar

fun NavGraphBuilder.appDriverRoute(
    darkTheme: Boolean,
    onBack: () -> Unit,
    onDeepLink: (Uri) -> Intent,
    trackEvent: (String) -> Unit,
) {
    composable<AppDriver> { backStackEntry ->
        val url = backStackEntry.toRoute<AppDriver>().url
        val context = LocalContext.current

        val deeplinkHandler: (Uri) -> Intent = onDeepLink

        // Keyed on url, so recomposition reuses the same WebView and its page state, and a new one
        // is built only when the route URL changes.
        val view = remember(url) {
            SpsWebViewBuilder().apply {
                initialUrl = url
                logTag = "AppDriver-PointHistory"
                this.trackEvent = trackEvent

                this.deeplinkDispatchers = listOf(
                    AppDriverDeeplinkDispatcher(
                        deeplinkHandler = deeplinkHandler,
                        context = context,
                        trackEvent = trackEvent,
                    )
                )
            }.build(context)
        }

        // Loads url when the destination first composes and again whenever url changes.
        LaunchedEffect(url) {
            view.loadUrl(url)
        }

        SpsWebViewScaffold(
            modifier = Modifier.fillMaxSize(),
            webView = view,
            topBar = {
                AppDriverTheme(darkTheme = darkTheme) {
                    AppDriverTopBar(onBack = onBack)
                }
            },
        )
    }
}
