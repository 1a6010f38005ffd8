/*
 * Shows a search web result as an elevated card backed by a RunaWebView. The view is reused from a
 * cache keyed by content URL, or else created, loaded and handed to putWebViewCache. A
 * LaunchedEffect keyed on that view watches its adLoadState and reports failure or recovery
 * through onFailureChanged. Each layout pass forwards the card's position to the view.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets

import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.feature.home.ui.AndroidViewAdView
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun WebViewCard(
    modifier: Modifier?,
    onClick: ((searchWebUrl: String?) -> Unit),
    searchContent: SearchContent.Web, webViewCache: MutableMap<String, RunaWebView>,
    onFailureChanged: ((Boolean) -> Unit)?,
    putWebViewCache : (String,RunaWebView) -> Unit) {

    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // A cached view is reused; otherwise a new one is created and handed to the cache owner.
    val webView = webViewCache[searchContent.contentUrl] ?: RunaWebView(
        context,
        localAdWebViewData = LocalAdWebViewData(landingPage = searchContent.contentUrl)
    ).apply {
        // Loading and caching happen only for a newly created view. This code only reads
        // webViewCache, so the next composition reuses the view only if the putWebViewCache owner
        // stores it there.
        loadUrl(0, searchContent.contentUrl)
        putWebViewCache(searchContent.contentUrl, this@apply)
        onNonTransitionalClick = { url -> onClick(url) }
    }

    LaunchedEffect(webView) {
        // With distinctUntilChanged, onFailureChanged fires once per state change rather than on
        // every recomposition. Any state other than Failure reports false.
        snapshotFlow { webView.adLoadState }
            .distinctUntilChanged()
            .collect { state ->

                if (state == RunaWebView.AdLoadState.Failure) {
                    Timber.tag("SPS-Search")
                    Timber.i(
                        "Detected RunaWebView Failure state for search web card for url=" +
                                "${searchContent.contentUrl} failed."
                    )
                    onFailureChanged?.invoke(true)
                    webView.onLoadFailure()
                } else {
                    onFailureChanged?.invoke(false)
                }
            }
    }

    Surface(
        modifier = modifier ?: Modifier,
        shape = RectangleShape,
        elevation = 6.dp
    ) {
        AndroidViewAdView(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalSearchColors.current.background)
                .onGloballyPositioned { coordinates ->
                    scope.launch {
                        // This runs on every global position change, so the view gets fresh
                        // coordinates as the list scrolls. No insets are passed.
                        webView.emitVisibility(coordinates, Insets.NONE)
                    }
                },
            adView = webView
        )

    }
}
