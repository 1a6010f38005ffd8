/*
 * Builds the search results screen: a scaffold that hosts the given web view, with a top bar
 * chosen by a flag in the screen state and a bottom navigation bar. The query text, selected
 * engine and engine list come from SearchResultScreenState. User actions go to
 * SearchResultsEventHandler as method references or small lambdas. Back and forward enablement
 * comes from collecting the web view's state flow into two remembered holders, which the bottom
 * bar reads so it recomposes when they change. The scaffold's enabled flag is the inverse of
 * showResultWebView.
 */
package jp.co.valvilio.slide.feature.search.screen.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.component.SpsWebViewScaffold
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultScreenState
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsEventHandler
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultBottomBar
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultScreenTopBar
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultScreenTopBarV2
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineSelectTab
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchIcons

/**
 * The web view instance is created and owned by the caller. This composable reads its current URL
 * and calls goBack and goForward on it, but never creates or releases it.
 */
@Composable
fun SearchResultScreen(
    resultScreenState: SearchResultScreenState,
    searchResultEventHandler: SearchResultsEventHandler,
    webView: SpsWebView,
) {
    // Read on each recomposition. When true, the top area stacks the V2 bar above a separate
    // engine tab row; when false, a single bar handles engine selection itself.
    val selectionTabEnabled = resultScreenState.selectionTabEnabled
    // Both flags start false, so the back and forward buttons stay disabled until the web view's
    // state flow first emits. remember keeps the holders across recompositions.
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    // Mirror the web view's navigation state for the bottom bar
    LaunchedEffect(webView) {
        // The collect call suspends for as long as the effect runs. Because the effect is keyed on
        // webView, passing a different instance cancels this collection and starts a new one;
        // leaving composition cancels it too.
        webView.state.collect {
            // Each emission overwrites both flags, so they always reflect the latest state.
            canGoBack.value = it.canGoBack
            canGoForward.value = it.canGoForward
        }
    }
    SpsWebViewScaffold(
        modifier = Modifier.fillMaxSize(),
        webView = webView,
        topBar = {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        LocalSearchColors.current.searchTopBarBackground,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // These values are read inside the topBar lambda, so both layout branches below
                // show the same engine and keyword.
                val searchEngine = resultScreenState.searchQuery.selectedSearchEngine
                val searchKeywordText = resultScreenState.searchQuery.searchKeywordText
                val closeIcon = LocalSearchIcons.current.closeIcon
                if (selectionTabEnabled) {
                    // statusBarsPadding comes before height, so the 109 dp is measured inside the
                    // inset. After the 54 dp bar, 109 - 54 = 55 dp remain for the tab row.
                    Column(
                        modifier = Modifier
                            .statusBarsPadding()
                            .align(Alignment.TopCenter)
                            .height(109.dp)
                            .background(LocalSearchColors.current.searchTopBarBackground),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This bar takes no engine list, so in this layout switching engines
                        // happens only through the tab row below it.
                        SearchResultScreenTopBarV2(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(54.dp),
                            currentSearchEngineSelection = searchEngine,
                            onSearchBarClick = searchResultEventHandler::navigateToTextEntry,
                            searchText = searchKeywordText,
                            iconResId = closeIcon,
                            onBackClick = searchResultEventHandler::navigateBack,
                            onCloseClick = searchResultEventHandler::navigateToSearchHome,
                        )

                        // This reads the same selectedSearchEngine value as searchEngine above, so
                        // the bar and the tab row always agree on the selection.
                        SearchEngineSelectTab(
                            currentSearchEngineSelection = resultScreenState.searchQuery.selectedSearchEngine,
                            searchEngineList = resultScreenState.searchEngineList,
                            onTabItemSelected = searchResultEventHandler::selectSearchEngine,
                        )
                    }
                } else {
                    // Start padding is applied after fillMaxWidth, so the bar's 54 dp content is
                    // inset 8 dp from the leading edge within the full width.
                    SearchResultScreenTopBar(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxWidth()
                            .padding(start = 8.dp)
                            .height(54.dp),
                        currentSearchEngineSelection = searchEngine,
                        searchEngineList = resultScreenState.searchEngineList,
                        onSearchEngineSelected = searchResultEventHandler::selectSearchEngine,
                        onSearchBarClick = searchResultEventHandler::navigateToTextEntry,
                        searchText = searchKeywordText,
                        iconResId = closeIcon,
                        onBackClick = searchResultEventHandler::navigateBack,
                        onCloseClick = searchResultEventHandler::navigateToSearchHome,
                    )
                }
            }
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(
                        LocalSearchColors.current.webViewBottomBarBackground,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Reading canGoBack.value and canGoForward.value here subscribes the bar to those
                // states, so it recomposes whenever the collector updates them. The 50 dp height
                // is measured inside the navigation bar inset.
                SearchResultBottomBar(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .height(50.dp)
                        .fillMaxWidth()
                        .background(LocalSearchColors.current.webViewBottomBarBackground),
                    onBack = {
                        // Back and forward mark the next page load as not a result click.
                        searchResultEventHandler.showShareDialog(webView.url.orEmpty())
                        webView.goBack()
                    },
                    onForward = {
                        searchResultEventHandler.onSearchSubmitted(webView.url.orEmpty())
                        webView.goForward()
                    },
                    onShare = {
                        searchResultEventHandler.loadUrl(webView.url.orEmpty())
                    },
                    backEnabled = canGoBack.value,
                    forwardEnabled = canGoForward.value,
                )
            }
        },
        // enabled swaps the web view for the (empty) content, so the page stays hidden.
        enabled = !resultScreenState.showResultWebView,
    )
}
