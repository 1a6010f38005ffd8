/*
 * Renders the search home screen from a SearchHomeScreenState and forwards user actions to a
 * SearchHomeEventHandler. SearchHomeScreen picks one of three layouts: a blank themed background
 * while the first load has no content, a web view under a search bar when infoSeekUrl is set, or
 * otherwise the ad feed. The feed layout stacks an optional blurred hero image, a search bar, the
 * scrolling feed and a pull-to-refresh indicator. It sets the status bar icons and the screen
 * background color from the state's background mode. The feed's scroll and layout changes are
 * streamed back to the handler for visibility tracking and impression logging.
 */
package jp.co.valvilio.slide.feature.search.screen.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.component.SpsWebViewScaffold
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.presentation.home.SearchBackgroundMode
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeEventHandler
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeScreenState
import jp.co.valvilio.slide.feature.search.uiComponent.home.BackgroundImage
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchAdFeed
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchTopAnimatedSearchBar
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchTopAnimatedSearchBarV2
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchWebViewCache
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchIcons
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

const val initialIndex = 0

// No-op handler and cache for previews.
private val previewSearchHomeEventHandler = object : SearchHomeEventHandler {
    override fun onPrivacyNavigationClick() {}

    override fun onSearchEngineSelected(searchEngine: SearchEngine) {}

    override fun onCloseClick() {}

    override fun onTextEntryRequested() {}

    override fun onVisibleItemsChanged(visibleItems: List<LazyListItemInfo>) {}

    override fun onItemViewed(height: Int) {}

    override fun onContentClicked(index: Int, searchContentClickData: SearchContentClickData) {}

    override fun logImpression() {}

    override fun onRefresh() {}
}

private val previewSearchWebViewCache = object : SearchWebViewCache {
    // An empty map means every cache lookup misses, and putWebCard discards the view, so previews
    // never reuse a card.
    override val webCardCache: Map<String, RunaWebView> = emptyMap()

    override fun putWebCard(contentUrl: String, webView: RunaWebView) {}
}

/**
 * Keeps no state of its own, so each new state object recomposes into whichever branch matches.
 * Because the loading check comes first, a refresh over existing content still shows the feed with
 * its refresh indicator rather than the blank box.
 */
@Composable
fun SearchHomeScreen(
    searchHomeScreenState: SearchHomeScreenState,
    searchHomeEventHandler: SearchHomeEventHandler,
    searchWebViewCache: SearchWebViewCache,
    infoseekWebView: SpsWebView,
) {
    // While loading with no content yet, this returns before either screen is composed. Once content
    // exists, the screen below stays composed and keeps its remembered list and refresh state.
    if (searchHomeScreenState.isLoading && searchHomeScreenState.searchContentList.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalSearchColors.current.background)
        )
        return
    }

    // A non-null infoSeekUrl takes priority over any feed content. The URL value itself is not
    // passed on; only its presence picks the branch, and infoseekWebView is shown as given.
    if (searchHomeScreenState.infoSeekUrl != null) {
        SearchInfoSeekScreen(searchHomeScreenState, searchHomeEventHandler, infoseekWebView)
    } else {
        SearchAdHomeScreen(searchHomeScreenState, searchHomeEventHandler, searchWebViewCache)
    }
}

/**
 * Hosts the given web view under a top bar. State changes here only alter the bar; the web view
 * instance passes through unchanged.
 */
@Composable
private fun SearchInfoSeekScreen(
    searchHomeScreenState: SearchHomeScreenState,
    searchHomeEventHandler: SearchHomeEventHandler,
    view: SpsWebView,
) {
    SpsWebViewScaffold(
        modifier = Modifier.fillMaxSize(),
        webView = view,
        topBar = {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(LocalSearchColors.current.searchTopBarBackground)
            ) {
                // selectionTabEnabled chooses between the two search bar versions. Both get the
                // same callbacks and query text, but in this layout only V2 is fixed at 109 dp
                // high below the status bar padding.
                if (searchHomeScreenState.selectionTabEnabled) {
                    SearchTopAnimatedSearchBarV2(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxWidth()
                            .height(109.dp)
                            .background(LocalSearchColors.current.searchTopBarBackground),
                        imageRes = LocalSearchIcons.current.closeIcon,
                        onCloseClick = { searchHomeEventHandler.onCloseClick() },
                        currentSearchEngineSelection = searchHomeScreenState.searchQuery.selectedSearchEngine,
                        searchEngineList = searchHomeScreenState.searchEngineList,
                        onSearchEngineSelected = {
                            searchHomeEventHandler.onSearchEngineSelected(
                                it
                            )
                        },
                        onSearchBarClick = { searchHomeEventHandler.onTextEntryRequested() },
                        searchText = searchHomeScreenState.searchQuery.searchKeywordText,
                    )
                } else {
                    SearchTopAnimatedSearchBar(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxWidth(),
                        iconResId = LocalSearchIcons.current.closeIcon,
                        onCloseClick = { searchHomeEventHandler.onCloseClick() },
                        currentSearchEngineSelection = searchHomeScreenState.searchQuery.selectedSearchEngine,
                        searchEngineList = searchHomeScreenState.searchEngineList,
                        onSearchEngineSelected = {
                            searchHomeEventHandler.onSearchEngineSelected(
                                it
                            )
                        },
                        onSearchBarClick = { searchHomeEventHandler.onTextEntryRequested() },
                        searchText = searchHomeScreenState.searchQuery.searchKeywordText,
                    )
                }
            }
        }
    )
}

/**
 * Feed layout. The list state, refresh state, background color holder and hero flag are remembered
 * here, so they survive recomposition only while this branch stays composed. Switching to the web
 * view branch and back recreates them, and the list starts again from its first item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchAdHomeScreen(
    searchHomeScreenState: SearchHomeScreenState,
    searchHomeEventHandler: SearchHomeEventHandler,
    searchWebViewCache: SearchWebViewCache,
) {
    val lazyListState = rememberLazyListState()
    val searchContentList = searchHomeScreenState.searchContentList

    // Reports the visible items and notifies once scrolling has stopped.
    LaunchedEffect(searchContentList) {
        // combine emits once both flows have a value, then again whenever either one changes, so
        // visible items are reported on every layout change, including mid-scroll. Keying the
        // effect on searchContentList cancels and restarts collection when the list changes, which
        // gives a fresh first emission for the new items.
        combine(
            snapshotFlow { lazyListState.isScrollInProgress }.distinctUntilChanged(),
            snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo },
        ) { isScrollInProgress, visibleItems ->
            searchHomeEventHandler.onVisibleItemsChanged(visibleItems)
            // Impressions are logged only on emissions where no scroll is running. For example, a
            // fling that passes through five layouts reports five visible sets but logs once, when
            // isScrollInProgress turns false. The first emission after launch also logs if the
            // list is at rest.
            if (!isScrollInProgress) {
                searchHomeEventHandler.logImpression()
            }
        }.collect()
    }

    // refreshing mirrors isLoading, so the indicator stays visible until the state reports that
    // loading has finished. onRefresh only calls the handler; it never sets isLoading itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = searchHomeScreenState.isLoading,
        onRefresh = searchHomeEventHandler::onRefresh,
    )

    // Recomputed only when searchContentList changes. It is true if any item is an OgpHero and is
    // passed to SearchAdFeed together with the list.
    val hasHero by remember(searchContentList) {
        derivedStateOf { searchHomeScreenState.searchContentList.any { it is SearchContent.OgpHero } }
    }
    val systemUiController = rememberSystemUiController()
    val backgroundColor = LocalSearchColors.current.background
    val tutorialBackground = colorResource(R.color.search_tutorial_background)
    // Holds the color painted as the outer Box background, starting as Transparent. The system
    // status bar itself is always set to Transparent in the effect below, so this color shows
    // through behind it.
    val statusBarColor = remember { mutableStateOf(Color.Transparent) }
    val backgroundMode = searchHomeScreenState.backgroundMode

    // Runs on first composition and again whenever backgroundMode changes. Dark status bar icons
    // are used only for PlainBackground. The when expression has no else branch, so each
    // background mode must map to a color here.
    LaunchedEffect(systemUiController, backgroundMode) {
        val useDarkIcons = when (backgroundMode) {
            SearchBackgroundMode.PlainBackground -> true
            else -> false
        }
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = useDarkIcons)
        statusBarColor.value = when (backgroundMode) {
            is SearchBackgroundMode.HeroImage -> Color.Transparent
            SearchBackgroundMode.PlainBackground -> backgroundColor
            SearchBackgroundMode.Tutorial -> tutorialBackground
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(statusBarColor.value),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the first OgpHero in the list is used; any later hero items do not affect the
        // background.
        val hero = searchContentList.firstOrNull {
            it is SearchContent.OgpHero
        } as? SearchContent.OgpHero

        // The image is composed whenever the hero has an imageUrl, even outside HeroImage mode. In
        // that case it is hidden with alpha 0 rather than removed from composition.
        hero?.imageUrl?.let { imageUrl ->
            BackgroundImage(
                modifier = Modifier
                    .alpha(if (searchHomeScreenState.backgroundMode is SearchBackgroundMode.HeroImage) 1f else 0f)
                    .fillMaxSize(),
                url = imageUrl,
                blurTransformation = BlurTransformation(25)
            ) {
                // When BackgroundImage invokes this callback in HeroImage mode, the Box background
                // changes from the Transparent set by the effect to the theme background. In other
                // modes the callback leaves the color as the effect set it.
                if (searchHomeScreenState.backgroundMode is SearchBackgroundMode.HeroImage) {
                    statusBarColor.value = backgroundColor
                }
            }
        }

        // safeDrawingPadding keeps the bar and feed clear of system bars and cutouts, while the
        // hero image and the Box background still fill the whole screen behind them. Because
        // pullRefresh is on this Column, the pull gesture is picked up from nested scrolling of
        // the feed inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent)
                .safeDrawingPadding()
                .pullRefresh(pullRefreshState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (searchHomeScreenState.selectionTabEnabled) {
                SearchTopAnimatedSearchBarV2(
                    imageRes = LocalSearchIcons.current.closeIcon,
                    onCloseClick = { searchHomeEventHandler.onCloseClick() },
                    currentSearchEngineSelection = searchHomeScreenState.searchQuery.selectedSearchEngine,
                    searchEngineList = searchHomeScreenState.searchEngineList,
                    onSearchEngineSelected = { searchHomeEventHandler.onSearchEngineSelected(it) },
                    onSearchBarClick = { searchHomeEventHandler.onTextEntryRequested() },
                    searchText = searchHomeScreenState.searchQuery.searchKeywordText,
                )
            } else {
                // Only the older bar gets full width and a 12 dp bottom gap here; V2 keeps its own
                // default sizing in this layout.
                SearchTopAnimatedSearchBar(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth(),
                    iconResId = LocalSearchIcons.current.closeIcon,
                    onCloseClick = { searchHomeEventHandler.onCloseClick() },
                    currentSearchEngineSelection = searchHomeScreenState.searchQuery.selectedSearchEngine,
                    searchEngineList = searchHomeScreenState.searchEngineList,
                    onSearchEngineSelected = { searchHomeEventHandler.onSearchEngineSelected(it) },
                    onSearchBarClick = { searchHomeEventHandler.onTextEntryRequested() },
                    searchText = searchHomeScreenState.searchQuery.searchKeywordText,
                )
            }
            // The Scaffold adds no bars and is transparent; its paddingValues are forwarded to
            // SearchAdFeed.
            Scaffold(backgroundColor = Color.Transparent) { paddingValues ->
                SearchAdFeed(
                    Modifier
                        .fillMaxSize()
                        .onSizeChanged { searchHomeEventHandler.onItemViewed(it.height) }
                        .background(Color.Transparent),
                    hasHero,
                    lazyListState,
                    searchHomeEventHandler::onContentClicked,
                    searchHomeScreenState.searchContentList,
                    searchWebViewCache.webCardCache,
                    searchWebViewCache::putWebCard,
                    paddingValues,
                )
            }
        }
        // Placed in the outer Box after the Column, so it draws on top of the feed. It is aligned
        // to the top centre of the full screen rather than inside the safe-drawing padding.
        PullRefreshIndicator(
            refreshing = searchHomeScreenState.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
