/*
 * Drives the search home screen. It keeps one screen state flow and one action channel for the UI,
 * and turns UI events into state updates, tracking calls and navigation actions. When the UI
 * starts collecting the state, the onStart block does several things. It either prepares a news
 * page URL with request headers or loads or refreshes the search content feed. It aligns the
 * selected search engine with the privacy agreement. It starts a job that copies the session query
 * and privacy flag into the state. Feed results get tutorial and disclaimer entries added, are
 * stored back into the session cache and decide the background mode. The UI reports visible list
 * items and the feed height, so impression tracking can decide which ad entries count as seen, and
 * a bounded cache holds rendered web cards until a refresh releases them.
 */
package jp.co.valvilio.slide.feature.search.presentation.home

import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.api.sps.generic.tracking.model.type.GenericScreenType
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.common.ads.model.GenericKpiTrackingData
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.util.DateUtils
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.GetSaaSDataUseCase
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.search.common.minutesBetween
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository
import jp.co.valvilio.slide.feature.search.domain.SearchMissionRepository
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import jp.co.valvilio.slide.feature.search.domain.model.HeroContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.domain.tracking.DisplayTemplateType
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchFirebaseTrackingKey
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchPage
import jp.co.valvilio.slide.feature.search.domain.usecase.GetSearchContent
import jp.co.valvilio.slide.feature.search.domain.usecase.RefreshSearchContent
import jp.co.valvilio.slide.feature.search.navigation.ResultMode
import jp.co.valvilio.slide.feature.search.navigation.SearchDestination
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchWebViewCache
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dependencies arrive through the constructor, except sharedPrefs, which is field-injected.
 * savedStateHandle is read only while the object is built, for the deep link flags.
 */
class SearchHomeViewModel
    @Inject
    constructor(
        private val getSearchContent: GetSearchContent,
        private val refreshSearchContent: RefreshSearchContent,
        private val searchContentRepository: SearchContentRepository,
        private val searchUserRepository: SearchUserRepository,
        private val appConfigHolder: AppConfigHolder,
        private val networkUtil: NetworkConnectivityChecker,
        private val searchSessionCache: SearchSessionCache,
        private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
        private val adTrackingService: AdTrackingService,
        private val dispatchers: Dispatchers,
        private val addApiParametersToRequest: AddApiParametersToRequestUseCase,
        private val screenSdkProvider: Provider<ScreenSdk>,
        private val getSaaSDataUseCase: GetSaaSDataUseCase,
        private val firebaseTrackingService: FirebaseTrackingService,
        private val idSdkHelper: IdSdkHelper,
        savedStateHandle: SavedStateHandle,
        private val searchMissionRepository: SearchMissionRepository,
    ) : ViewModel() {
        // Field-injected, so reading it before injection throws
        // UninitializedPropertyAccessException. In this class only clearWeeklyMissionsIfNeeded
        // reads it.
        @Inject
        lateinit var sharedPrefs: SharedPreferences

        // Read once at construction. When it is non-null, the onStart block prepares this page
        // instead of loading the feed, and updateBackgroundMode always picks the plain background.
        val infoSeekUrl = appConfigHolder.searchConfigInternal.infoseekUrl
        // The first prepareContent call flips this with compareAndSet. The headers are built and
        // LoadUrl is sent at most once per ViewModel, even though onStart runs again on each new
        // subscription.
        val hasNewsUrlApplied = AtomicBoolean(false)

        // Seeded from the session cache, so a screen opened again in the same session shows the
        // last feed and query before any network call. All later changes go through update on this
        // flow.
        private val _searchHomeState =
            MutableStateFlow(
                SearchHomeScreenState(
                    searchContentList = searchSessionCache.searchAdMemoryCache,
                    searchQuery = searchSessionCache.searchQueryFlow.value,
                    searchEngineList = appConfigHolder.searchConfigInternal.searchEngines,
                    infoSeekUrl = infoSeekUrl,
                    dynamicLinkList = appConfigHolder.remoteConfig.dynamicLinkList,
                    selectionTabEnabled = appConfigHolder.searchConfigInternal.selectionTabEnabled,
                ),
            )
        // With WhileSubscribed, upstream starts when the first subscriber arrives and stops when
        // the last one leaves, so the onStart block runs on every new subscription, not once. The
        // guards inside keep repeated runs from duplicating work: the atomic flag, the job map,
        // the popup flag and the cancel of stateSync. The block runs only after construction,
        // which is why it can use fields declared further down.
        val searchHomeScreenState: StateFlow<SearchHomeScreenState> =
            _searchHomeState
                .onStart {
                    // Marks the top page as the current destination in the shared session cache
                    // each time the screen starts.
                    searchSessionCache.destination = SearchDestination.Top

                    // A configured news URL takes priority. With no connection only the network
                    // error action is sent. Otherwise its headers are prepared, and the feed is
                    // never loaded in this branch.
                    appConfigHolder.searchConfigInternal.infoseekUrl?.let { newsUrl ->
                        if (networkUtil.noInternet) {
                            sendAction(SearchHomeAction.ShowNetworkError(true))
                            return@let
                        }
                        // prepareContent suspends while encoding the SaaS data, so it runs on the
                        // IO dispatcher.
                        viewModelScope.launch(dispatchers.io) {
                            prepareContent(newsUrl)
                        }
                    } ?: run {
                        // An empty list with no running load triggers a fetch. The job is stored
                        // under a fixed key, so a second subscription while the first load is
                        // still active does not start another.
                        if (currentUiState.searchContentList.isEmpty() &&
                            searchJobs["getSearchAdContent"]?.isActive != true
                        ) {
                            searchJobs["getSearchAdContent"] =
                                viewModelScope.launch(dispatchers.io) {
                                    loadSearchContent()
                                }
                        } else if (currentUiState.searchContentList.isNotEmpty()) {
                            viewModelScope.launch(dispatchers.io) {
                                refreshSearchAdContentPrepared()
                            }
                        }
                    }

                    val isSelectionTabEnabled = appConfigHolder.searchConfigInternal.selectionTabEnabled
                    val searchQuery = _searchHomeState.value.searchQuery
                    val isPrivacyAgreed =
                        searchUserRepository.observePrivacyAgreed().value

                    // reset query for search result logic when there is no selection tab enabled, default engine should be Okaimono
                    if (!isSelectionTabEnabled && searchQuery.selectedSearchEngine == SearchEngine.Web) {
                        // Without a selection tab, Web is replaced by Okaimono. This branch calls
                        // setSearchEngine, whereas the next one sets a whole new query with empty
                        // text.
                        searchSessionCache.setSearchEngine(SearchEngine.Okaimono)
                    }

                    // Web search without privacy agreement falls back to Okaimono
                    else if (isSelectionTabEnabled && !isPrivacyAgreed && searchQuery.selectedSearchEngine == SearchEngine.Web) {
                        // Example: tab enabled, privacy not agreed, engine Web gives a query with
                        // empty text and engine Okaimono.
                        searchSessionCache.setSearchQuery(SearchQuery("", SearchEngine.Okaimono))
                    } else {
                        // Any other combination writes the current engine back unchanged, so
                        // setSearchEngine is still called on every start.
                        searchSessionCache.setSearchEngine(
                            searchQuery.selectedSearchEngine,
                        )
                    }

                    // Privacy Management Popup shown when opened from a deep link with web search
                    if (!privacyPopupShown &&
                        calledFromDeeplink &&
                        !isPrivacyAgreed &&
                        searchEngineFromDeeplink == "Web"
                    ) {
                        // Shown at most once per ViewModel, only when opened from a deep link
                        // whose engine argument is exactly the string Web, and only while privacy
                        // is not agreed.
                        sendAction(SearchHomeAction.ShowPrivacyManagementPopup)
                        firebaseTrackingService.logEvent(
                            bundle = null,
                            key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value,
                        )
                        privacyPopupShown = true
                    }

                    // The previous sync job is cancelled before a new one starts, so repeated
                    // onStart runs never leave two collectors writing the state. The job lives in
                    // viewModelScope and keeps running after subscribers leave, until the next
                    // start or until the ViewModel is cleared.
                    searchJobs["stateSync"]?.cancel()
                    searchJobs["stateSync"] =
                        viewModelScope.launch {
                            // combine emits only after both flows have produced a value, then on
                            // every change of either. Each emission also sets isLoading to false.
                            val stateUpdates =
                                combine(
                                    searchSessionCache.searchQueryFlow,
                                    searchUserRepository.observePrivacyAgreed(),
                                ) { searchQuery, privacyAgreed ->
                                    _searchHomeState.update {
                                        it.copy(
                                            isLoading = false,
                                            searchQuery = searchQuery,
                                            privacyAgreed = privacyAgreed,
                                        )
                                    }
                                }
                            // The combine transform performs the state updates itself, so an empty
                            // collect is enough to keep it running.
                            stateUpdates.collect {}
                        }
                }.stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    _searchHomeState.value,
                )

        // Jobs are kept under fixed names: getSearchAdContent for feed loads and refreshes,
        // stateSync for the query and privacy mirror. A missing, null or finished entry means
        // nothing is running under that name.
        private val searchJobs: MutableMap<String, Job?> =
            mutableMapOf("getSearchAdContent" to null)

        // Rendezvous channel: send suspends until a collector takes the action, so actions wait
        // for the UI rather than being buffered. receiveAsFlow hands each action to only one
        // collector.
        private val _searchHomeAction = Channel<SearchHomeAction>(Channel.RENDEZVOUS)
        val searchHomeAction: Flow<SearchHomeAction> = _searchHomeAction.receiveAsFlow()

        var lastUrl: String? = null
        var extraHeaders: Map<String, String>? = null

        // track for KPI impression
        private var visibleAdIndices: Set<Int> = emptySet()
        // Ad indices seen with less than full height on the last impression pass, including those
        // under the 0.6 threshold.
        private var partiallyVisibleAdIndices: Set<Int> = emptySet()
        private var previouslyVisibleAdIndices: Set<Int> = emptySet() // track ad indices that were previously visible
        // Serves as the bottom edge when computing how much of an item is on screen; it stays 0
        // until onItemViewed reports a height.
        private var searchAdFeedHeight: Int = 0 // layout height of a search ad feed
        // Latest visible list items reported by the UI. Each impression pass reads whatever list
        // is stored when the pass runs.
        private var visibleItems: List<LazyListItemInfo> = emptyList()
        // Serializes impression passes, so the swap between previouslyVisibleAdIndices and
        // visibleAdIndices in one pass cannot interleave with another pass.
        private val impressionMutex = Mutex()

        // Both are read once from the navigation arguments. A missing calledFromDeeplink falls
        // back to false, so no deep link popup is shown.
        private val calledFromDeeplink: Boolean = savedStateHandle["calledFromDeeplink"] ?: false
        private val searchEngineFromDeeplink: String = savedStateHandle["searchEngineFromDeeplink"] ?: ""
        // Set after the deep link popup is first shown, so later onStart runs do not show it
        // again.
        private var privacyPopupShown: Boolean = false

        // Receives the home screen's UI events. Each handler updates the session cache, records
        // tracking events or emits an action through sendAction, in the combinations below.
        val searchHomeEventHandler =
            object : SearchHomeEventHandler {
                override fun onPrivacyNavigationClick() {
                    firebaseTrackingService.logEvent(
                        bundle = null,
                        key = SearchFirebaseTrackingKey.SearchPrivacyNavigationClick.value,
                    )
                }

                // Choosing Web without a privacy agreement opens the privacy popup and keeps the
                // current engine. Any other choice keeps the query text and swaps only the engine
                // in the session cache, which the stateSync job then copies into the screen state.
                override fun onSearchEngineSelected(searchEngine: SearchEngine) {
                    // Do not allow changing search engine to Web without privacy agreement
                    if (searchEngine == SearchEngine.Web && !searchHomeScreenState.value.privacyAgreed) {
                        sendAction(SearchHomeAction.ShowPrivacyManagementPopup)
                        firebaseTrackingService.logEvent(
                            bundle = null,
                            key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value,
                        )
                        return
                    }
                    searchSessionCache.setSearchQuery(
                        searchHomeScreenState.value.searchQuery.copy(
                            selectedSearchEngine = searchEngine,
                        ),
                    )
                }

                override fun onCloseClick() {
                    trackBehaviorEventUseCase.trackAsync(
                        GenericBehaviorAction.SearchCloseClick(
                            actionData =
                                GenericBehaviorActionData.SearchCloseClick(
                                    page = SearchPage.Home.value,
                                ),
                        ),
                    )

                    sendAction(SearchHomeAction.DismissSearch)
                }

                override fun onTextEntryRequested() {
                    // The engine comes from the screen state, which the stateSync job fills from
                    // the session cache. Web without an agreement stops here with the popup
                    // instead of navigating.
                    val selectedSearchEngine = currentUiState.searchQuery.selectedSearchEngine

                    // Web search requires privacy agreement before text entry
                    if (selectedSearchEngine == SearchEngine.Web && !currentUiState.privacyAgreed) {
                        sendAction(SearchHomeAction.ShowPrivacyManagementPopup)
                        firebaseTrackingService.logEvent(
                            bundle = null,
                            key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value,
                        )
                        return
                    }
                    trackBehaviorEventUseCase.trackAsync(
                        GenericBehaviorAction.SearchFocus(
                            actionData =
                                GenericBehaviorActionData.SearchFocus(
                                    selectedSearchEngine.behaviorTrackingString,
                                    SearchPage.Home.value,
                                ),
                        ),
                    )
                    sendAction(SearchHomeAction.NavigateToTextEntry)
                }

                override fun onVisibleItemsChanged(visibleItems: List<LazyListItemInfo>) {
                    Timber.tag("SPS-Search").d("Visible items changed with keys: ${visibleItems.map { it.key }}")
                    // Only stores the list; impressions are computed later, when logImpression
                    // runs, from whatever list is stored at that time.
                    this@SearchHomeViewModel.visibleItems = visibleItems
                }

                override fun onItemViewed(height: Int) {
                    Timber.tag("SPS-Search").d("Search Ad Feed rendered with height = $height")
                    // The reported height becomes the bottom edge used by logKpiImpression.
                    searchAdFeedHeight = height
                }

                // Tutorial and disclaimer clicks are handled first with early returns. Every other
                // click type records a KPI click, with the list index as value, and a feed click
                // event. Hero and ranking clicks also switch the result mode to WebView and
                // navigate to their landing page.
                override fun onContentClicked(
                    index: Int,
                    searchContentClickData: SearchContentClickData,
                ) {
                    Timber.tag("SPS-Search-HomeViewModel")
                        .d("Search feed click - ${searchContentClickData::class.java.simpleName} at position=$index")
                    // A tutorial click marks privacy as agreed in the background and always
                    // reports position 0, whatever index was passed.
                    if (searchContentClickData == SearchContentClickData.TutorialClick) {
                        viewModelScope.launch(dispatchers.io) {
                            onTutorialClick()
                        }
                        trackBehaviorEventUseCase.trackAsync(
                            GenericBehaviorAction.SearchFeedClick(
                                actionData =
                                    GenericBehaviorActionData.SearchFeedClick(
                                        position = 0,
                                        displayTemplate = DisplayTemplateType.Tutorial.value,
                                        tileNum = null,
                                        genre = null,
                                        url = "https://screen.example/",
                                    ),
                            ),
                        )
                        return
                    }

                    if (searchContentClickData == SearchContentClickData.DisclaimerClick) {
                        // Only the disclaimer, hero and ranking clicks check connectivity;
                        // tutorial and web content clicks go ahead offline.
                        if (networkUtil.noInternet) {
                            sendAction(SearchHomeAction.ShowNetworkError(false))
                            return
                        }

                        val disclaimerLpUrl = appConfigHolder.searchConfigInternal.disclaimerLpUrl
                        trackBehaviorEventUseCase.trackAsync(
                            GenericBehaviorAction.SearchFeedClick(
                                actionData =
                                    GenericBehaviorActionData.SearchFeedClick(
                                        position = index,
                                        displayTemplate = DisplayTemplateType.Disclaimer.value,
                                        tileNum = null,
                                        genre = null,
                                        url = disclaimerLpUrl,
                                    ),
                            ),
                        )
                        sendAction(SearchHomeAction.NavigateToDisclaimer(disclaimerLpUrl))
                        return
                    }

                    when (searchContentClickData) {
                        is SearchContentClickData.HeroClick -> {
                            if (networkUtil.noInternet) {
                                sendAction(SearchHomeAction.ShowNetworkError(false))
                                return
                            }

                            adTrackingService.trackKpi(
                                GenericKpiTrackingData(
                                    adId = searchContentClickData.adId,
                                    genericScreenType = GenericScreenType.SEARCH,
                                    landingPageUrl = searchContentClickData.lpUrl,
                                    genericServerTracking = searchContentClickData.genericServerTracking,
                                ),
                                kpi = TrackingActionType.CLICK,
                                value = index,
                            )
                            // Set before the navigation action is sent, so the mode is already in
                            // the session cache when the action is delivered.
                            searchSessionCache.setResultMode(ResultMode.WebView)
                            trackBehaviorEventUseCase.trackAsync(
                                GenericBehaviorAction.SearchFeedClick(
                                    actionData =
                                        GenericBehaviorActionData.SearchFeedClick(
                                            position = index,
                                            displayTemplate = DisplayTemplateType.ScreenDisplay.value,
                                            tileNum = null,
                                            genre = null,
                                            url = searchContentClickData.lpUrl,
                                        ),
                                ),
                            )
                            sendAction(SearchHomeAction.NavigateToResult(searchContentClickData.lpUrl))
                        }

                        is SearchContentClickData.RankingLogoClick -> {
                            if (networkUtil.noInternet) {
                                sendAction(SearchHomeAction.ShowNetworkError(false))
                                return
                            }

                            adTrackingService.trackKpi(
                                GenericKpiTrackingData(
                                    adId = searchContentClickData.adId,
                                    genericScreenType = GenericScreenType.SEARCH,
                                    landingPageUrl = searchContentClickData.logoLpUrl,
                                    genericServerTracking = searchContentClickData.genericServerTracking,
                                ),
                                kpi = TrackingActionType.CLICK,
                                value = index,
                            )
                            searchSessionCache.setResultMode(ResultMode.WebView)
                            trackBehaviorEventUseCase.trackAsync(
                                GenericBehaviorAction.SearchFeedClick(
                                    actionData =
                                        GenericBehaviorActionData.SearchFeedClick(
                                            position = index,
                                            displayTemplate = DisplayTemplateType.IchibaGenre.value,
                                            tileNum = null,
                                            genre = searchContentClickData.genre,
                                            url = searchContentClickData.logoLpUrl,
                                        ),
                                ),
                            )

                            sendAction(SearchHomeAction.NavigateToResult(searchContentClickData.logoLpUrl))
                        }

                        is SearchContentClickData.RankingTileClick -> {
                            if (networkUtil.noInternet) {
                                sendAction(SearchHomeAction.ShowNetworkError(false))
                                return
                            }

                            // Logo and tile clicks share the ad id, genre and tracking data but
                            // report different landing page URLs, and only the tile click includes
                            // its tile position.
                            adTrackingService.trackKpi(
                                GenericKpiTrackingData(
                                    adId = searchContentClickData.adId,
                                    genericScreenType = GenericScreenType.SEARCH,
                                    landingPageUrl = searchContentClickData.tileLpUrl,
                                    genericServerTracking = searchContentClickData.genericServerTracking,
                                ),
                                kpi = TrackingActionType.CLICK,
                                value = index,
                            )
                            searchSessionCache.setResultMode(ResultMode.WebView)
                            trackBehaviorEventUseCase.trackAsync(
                                GenericBehaviorAction.SearchFeedClick(
                                    actionData =
                                        GenericBehaviorActionData.SearchFeedClick(
                                            position = index,
                                            displayTemplate = DisplayTemplateType.IchibaGenre.value,
                                            tileNum = searchContentClickData.tilePosition,
                                            genre = searchContentClickData.genre,
                                            url = searchContentClickData.tileLpUrl,
                                        ),
                                ),
                            )
                            sendAction(SearchHomeAction.NavigateToResult(searchContentClickData.tileLpUrl))
                        }

                        is SearchContentClickData.WebContentClick -> {
                            // Web content clicks are only tracked here: no connectivity check, no
                            // result mode change and no navigation action.
                            adTrackingService.trackKpi(
                                GenericKpiTrackingData(
                                    adId = searchContentClickData.adId,
                                    genericScreenType = GenericScreenType.SEARCH,
                                    landingPageUrl = searchContentClickData.lpUrl,
                                    genericServerTracking = searchContentClickData.genericServerTracking,
                                ),
                                kpi = TrackingActionType.CLICK,
                                value = index,
                            )

                            trackBehaviorEventUseCase.trackAsync(
                                GenericBehaviorAction.SearchFeedClick(
                                    actionData =
                                        GenericBehaviorActionData.SearchFeedClick(
                                            position = index,
                                            displayTemplate = DisplayTemplateType.SimpleWeb.value,
                                            tileNum = null,
                                            genre = null,
                                            url = searchContentClickData.lpUrl,
                                        ),
                                ),
                            )
                        }

                        // Already handled by the early returns above; the empty branches keep the
                        // when exhaustive over the click types.
                        SearchContentClickData.TutorialClick -> {}
                        SearchContentClickData.DisclaimerClick -> {}
                    }
                }

                // Each call launches one impression pass on the default dispatcher. Overlapping
                // calls queue on impressionMutex, and each pass uses the latest visible items.
                override fun logImpression() {
                    // log visible search ad content
                    viewModelScope.launch(dispatchers.default) {
                        impressionMutex.withLock { logKpiImpression() }
                    }
                }

                override fun onRefresh() {
                    // A refresh from the UI bypasses the interval check in
                    // refreshSearchAdContentPrepared and always refetches.
                    refreshSearchAdContent()
                }
            }

        // Holds rendered web cards by content URL, at most 10 of them. LinkedHashMap keeps
        // insertion order, so keys.first() is the oldest entry put. Example: with 10 cached,
        // putting an 11th destroys and removes the first one put, leaving 10. Nothing is cached
        // while offline.
        private val webViewCache =
            object : SearchWebViewCache {
                var cache: LinkedHashMap<String, RunaWebView> = linkedMapOf()
                private val maxCacheSize: Int = 10

                override fun putWebCard(
                    contentUrl: String,
                    webView: RunaWebView,
                ) {
                    if (networkUtil.isConnected()) {
                        if (cache.size >= maxCacheSize) {
                            val removeWebView = cache.remove(cache.keys.first())
                            // The evicted WebView is destroyed as it leaves the cache.
                            removeWebView?.destroy()
                        }
                        cache[contentUrl] = webView
                    }
                }

                // Exposed read-only through the getter. Writes go through putWebCard, and
                // refreshSearchAdContent replaces the whole map, which the getter then returns.
                override val webCardCache: Map<String, RunaWebView> get() = cache
            }

        val webViewCardCache: SearchWebViewCache get() = webViewCache

        // Reads the shared StateFlow, not _searchHomeState. While no one subscribes, it keeps the
        // last shared value and does not see updates made to _searchHomeState.
        val currentUiState get() = searchHomeScreenState.value

        // Resolved on first use, so the provider is consulted only when prepareContent takes the
        // web SDK path.
        private val screenSdk by lazy { screenSdkProvider.get() }

        private fun sendAction(action: SearchHomeAction) {
            // Each action is sent from its own coroutine, so callers on any thread return at once
            // while the send waits for a collector.
            viewModelScope.launch(dispatchers.immediate) {
                _searchHomeAction.send(action)
            }
        }

        /**
         * This function will add disclaimer and tutorial text to searchContent List
         * */
        private fun List<SearchContent>.withTutorialAndDisclaimer(
            isPrivacyAgreed: Boolean,
        ): List<SearchContent> {
            val isTutorialEnabled = appConfigHolder.searchConfigInternal.tutorialEnabled
            // The tutorial entry appears only while privacy is not agreed, so agreeing removes it
            // the next time the list is rebuilt.
            val showTutorial = isTutorialEnabled && !isPrivacyAgreed

            // An empty feed gets no tutorial or disclaimer either.
            if (this.isEmpty()) return emptyList()

            // If Tutorial is enable, then add it before hero and add disclaimer after hero
            if (showTutorial && first() is HeroContent) {
                // Example: [H, A, B] with H a HeroContent becomes [Tutorial, H, Disclaimer, A, B].
                return listOf(SearchContent.Tutorial) + listOf(first()) +
                    listOf(SearchContent.Disclaimer) + drop(1)
            }

            // If Tutorial is enabled, but the first item is not hero
            // then add tutorial and disclaimer to the front of list
            if (showTutorial && first() !is HeroContent) {
                // Example: [A, H] becomes [Tutorial, Disclaimer, A, H]; the hero is not moved in
                // this case.
                return listOf(SearchContent.Tutorial) + listOf(SearchContent.Disclaimer) + this
            }

            // Move first hero to the front of list
            // Add disclaimer to 2nd of the list
            val list = this.toMutableList().apply { sortBy { it !is HeroContent } }
            // sortBy is stable and false sorts before true, so heroes move to the front in their
            // original order. Example: [A, H, B] becomes [H, Disclaimer, A, B]. With no hero, the
            // first item stays first and the disclaimer goes second.
            return listOf(list.first()) + listOf(SearchContent.Disclaimer) + list.drop(1)
        }

        // Replaces only the list in the state; callers store the same list in the session cache
        // themselves.
        private fun updateSearchContentList(searchContent: List<SearchContent>) =
            _searchHomeState.update {
                it.copy(
                    searchContentList = searchContent,
                )
            }

        private fun updateBackgroundMode(
            isPrivacyAgreed: Boolean,
            searchContent: List<SearchContent>,
        ) {
            // The first HeroContent anywhere in the list is taken, not only at the front.
            val hero = searchContent.firstOrNull { it is HeroContent } as? HeroContent

            // The first matching case wins: a news URL, then a missing privacy agreement, then a
            // hero, otherwise plain. Example: agreed, no news URL, list [A, H1, H2] gives
            // HeroImage with H1's image URL.
            when {
                infoSeekUrl != null ->
                    _searchHomeState.update {
                        it.copy(
                            backgroundMode = SearchBackgroundMode.PlainBackground,
                        )
                    }

                !isPrivacyAgreed ->
                    _searchHomeState.update {
                        it.copy(
                            backgroundMode = SearchBackgroundMode.Tutorial,
                        )
                    }

                hero != null ->
                    _searchHomeState.update {
                        it.copy(
                            backgroundMode = SearchBackgroundMode.HeroImage(hero.imageUrl),
                        )
                    }

                else ->
                    _searchHomeState.update {
                        it.copy(
                            backgroundMode = SearchBackgroundMode.PlainBackground,
                        )
                    }
            }
        }

        /**
         * Deletes the downloaded weekly missions at the beginning of each week.
         *
         * The date of the last deletion is kept in shared preferences,
         * so the deletion runs only once per week.
         */
        fun clearWeeklyMissionsIfNeeded() {
            val beginningOfWeek = DateUtils.getBeginningOfTheWeek()
            // With no stored value, the default 0 is compared with the week start time.
            val lastDeleteDate = sharedPrefs.getLong("last_delete_mission_date", 0L)
            if (beginningOfWeek.time != lastDeleteDate) {
                viewModelScope.launch {
                    // The week start time is passed as the mission id. The preference is written
                    // only after the delete call returns.
                    searchMissionRepository.deleteMissionById(beginningOfWeek.time)
                    sharedPrefs.edit {
                        putLong("last_delete_mission_date", beginningOfWeek.time)
                    }
                }
            }
        }

        private suspend fun prepareContent(url: String) {
            // compareAndSet lets only the first caller proceed; later calls, including those from
            // repeated onStart runs, return at once.
            if (!hasNewsUrlApplied.compareAndSet(false, true)) return

            // With useWebSdk set, the web SDK encodes a freshly generated ad request; otherwise
            // the use case produces the encoded data itself.
            val encodedSaaSData = if (appConfigHolder.useWebSdk) {
                val adRequestData = addApiParametersToRequest.generateAdRequestData()
                screenSdk.encodeSaaSData(adRequestData)
            } else {
                getSaaSDataUseCase.encodeSaaSData()
            }
            // The headers travel with the URL in the LoadUrl action; the cookie value comes from
            // the ID SDK helper.
            val headers = mapOf(
                "X-SaaS-Data" to encodedSaaSData,
                "cookie" to "cd_rz=${idSdkHelper.getCdRzCookie()}",
            )
            sendAction(
                SearchHomeAction.LoadUrl(
                    url = url,
                    headers = headers,
                ),
            )
        }

        private suspend fun loadSearchContent() {
            // updateUserData is awaited first; its result decides both the background mode and
            // whether the tutorial entry is added.
            val isPrivacyAgreed = searchUserRepository.updateUserData()
            // On success, the rebuilt feed is stored both in the screen state and in the session
            // cache, which seeds the state of the next ViewModel. An error that is not an
            // Exception changes nothing.
            when (val result = getSearchContent.invoke()) {
                is Result.Success -> {
                    updateBackgroundMode(isPrivacyAgreed, result.data)
                    val searchContentWithHero = result.data.withTutorialAndDisclaimer(isPrivacyAgreed)
                    updateSearchContentList(searchContentWithHero)
                    searchSessionCache.searchAdMemoryCache = searchContentWithHero
                }
                is Result.Error -> {
                    (result.error as? Exception)?.let {
                        // A failed first load clears the list. Only network and server exceptions
                        // produce an error action; other exceptions just leave the list empty.
                        updateSearchContentList(emptyList())
                        when (it) {
                            is NetworkException -> {
                                sendAction(SearchHomeAction.ShowNetworkError(true))
                            }
                            is ServerException -> {
                                sendAction(SearchHomeAction.ShowServerError())
                            }
                        }
                    }
                }
            }
        }

        // Called when content is already shown. A missing last fetch time counts as now and gives
        // a gap of 0 minutes, so the feed refreshes only if the interval is 0 or less. Example:
        // with an interval of 30, if minutesBetween reports 45 the feed refreshes; if it reports
        // 10, only the background is recomputed from the current list.
        private suspend fun refreshSearchAdContentPrepared() {
            val currentTime = NOW
            val lastFetchTime = searchContentRepository.loadCachedAds() ?: currentTime
            val isRefreshable =
                minutesBetween(currentTime, lastFetchTime) >=
                    appConfigHolder.searchConfigInternal.refreshMinuteInterval
            if (isRefreshable) {
                // refreshSearchAdContent destroys WebViews and updates state, so the call is moved
                // from the IO dispatcher to dispatchers.immediate.
                withContext(dispatchers.immediate) { refreshSearchAdContent() }
            } else {
                val isPrivacyAgreed = searchUserRepository.updateUserData()
                updateBackgroundMode(isPrivacyAgreed, currentUiState.searchContentList)
            }
        }

        // Sets isLoading, destroys every cached WebView and empties the cache, then cancels any
        // running load under getSearchAdContent before starting a new one, so only one load or
        // refresh is tracked under that key.
        private fun refreshSearchAdContent() {
            _searchHomeState.update { it.copy(isLoading = true) }
            // Release current cached WebViews
            webViewCache.cache.values.map { it.destroy() }
            // A new map is assigned rather than cleared; webCardCache reads cache through its
            // getter, so callers then see the new empty map.
            webViewCache.cache = linkedMapOf()

            searchJobs["getSearchAdContent"]?.cancel()
            searchJobs["getSearchAdContent"] =
                viewModelScope.launch(dispatchers.io) {
                    refreshSearchContentFlow()
                }
        }

        private suspend fun refreshSearchContentFlow() {
            // Unlike loadSearchContent, an error keeps the current list on screen. isLoading is
            // cleared afterwards in every outcome that returns normally.
            val isPrivacyAgreed = searchUserRepository.updateUserData()
            when (val result = refreshSearchContent()) {
                is Result.Success -> {
                    updateBackgroundMode(isPrivacyAgreed, result.data)
                    val searchContentWithHero = result.data.withTutorialAndDisclaimer(isPrivacyAgreed)
                    updateSearchContentList(searchContentWithHero)
                    // Indices now point into a new list, so the tracked set is cleared and each ad
                    // can log an impression again.
                    visibleAdIndices = emptySet()
                    searchSessionCache.searchAdMemoryCache = searchContentWithHero
                }
                is Result.Error -> {
                    (result.error as? Exception)?.let {
                        when (it) {
                            is NetworkException -> {
                                sendAction(SearchHomeAction.ShowNetworkError(true))
                            }
                            is ServerException -> {
                                sendAction(SearchHomeAction.ShowServerError())
                            }
                        }
                    }
                }
            }
            _searchHomeState.update {
                it.copy(
                    isLoading = false,
                )
            }
        }

        // Runs on the IO dispatcher after a tutorial click. The stored flag is set first; then
        // Tutorial and Disclaimer are removed and the list is rebuilt as agreed, which drops the
        // tutorial and moves the first hero to the front. Example: [Tutorial, H, Disclaimer, A]
        // becomes [H, Disclaimer, A].
        private suspend fun onTutorialClick() {
            searchUserRepository.setPrivacyAgreed(true)
            updateBackgroundMode(true, currentUiState.searchContentList)
            val searchContentWithTutorial = currentUiState.searchContentList
                .filter { it != SearchContent.Tutorial && it != SearchContent.Disclaimer }
                .withTutorialAndDisclaimer(true)
            updateSearchContentList(searchContentWithTutorial)
            // Positions shift once the tutorial is removed, so tracked indices are reset, as on
            // refresh.
            visibleAdIndices = emptySet()
            searchSessionCache.searchAdMemoryCache = searchContentWithTutorial
        }

        // One impression pass: the tracked set of the last pass becomes
        // previouslyVisibleAdIndices, and both current sets are rebuilt from visibleItems.
        private suspend fun logKpiImpression() {
            withContext(dispatchers.default) {
                previouslyVisibleAdIndices = visibleAdIndices
                visibleAdIndices = emptySet()
                partiallyVisibleAdIndices = emptySet()

                visibleItems.forEach { item ->
                    // get visible height of an item and calculate visibility ratio
                    val visibleHeight =
                        when {
                            // An item cut off at the top shows offset plus size pixels. Any other
                            // item counts from its offset to the feed bottom, and that amount is
                            // not capped at the item's size.
                            item.offset < 0 -> {
                                item.offset + item.size
                            }
                            else -> {
                                searchAdFeedHeight - item.offset
                            }
                        }
                    // Example with a feed height of 1000 and an item size of 400: offset 700 gives
                    // 300 / 400 = 0.75; offset 100 gives 900 / 400 = 2.25, which counts as fully
                    // visible; offset -100 gives 300 / 400 = 0.75.
                    val visibilityRatio = visibleHeight.toFloat() / item.size

                    // Only items whose list key is an Int are considered, and that key is the
                    // index into searchContentList. Other keys, and indices past the end of the
                    // list, are skipped.
                    val index = (item.key as? Int)
                    if (index != null) {
                        val feed = currentUiState.searchContentList.getOrNull(index)
                        if (feed != null) {
                            if (feed is GenericAdContent) {
                                // Add index that is already shown and tracked
                                if (index in previouslyVisibleAdIndices) {
                                    visibleAdIndices = visibleAdIndices + index
                                }

                                // The ranges overlap at 1f and the first matching branch wins, so
                                // exactly 1 counts as fully visible. Below 0.6, including negative
                                // ratios, only the partial set grows.
                                when (visibilityRatio) {
                                    in 1f..Float.MAX_VALUE -> {
                                        // fully visible and can be tracked
                                        visibleAdIndices = visibleAdIndices + index
                                    }

                                    in 0.6f..1f -> {
                                        // visible enough to be tracked, but only partially visible
                                        visibleAdIndices = visibleAdIndices + index
                                        partiallyVisibleAdIndices = partiallyVisibleAdIndices + index
                                    }

                                    else -> {
                                        // need more height to register impression
                                        partiallyVisibleAdIndices = partiallyVisibleAdIndices + index
                                    }
                                }

                                when {
                                    // Checked before visibility, so an ad tracked in the last pass
                                    // is only logged as already tracked.
                                    index in previouslyVisibleAdIndices -> {
                                        Timber.tag("SPS-Search")
                                            .d("[Tracking] card position $index is already tracked")
                                    }

                                    index !in visibleAdIndices -> {
                                        Timber.tag("SPS-Search")
                                            .d(
                                                "[Tracking] Can't track ${feed::class.java.simpleName} at position " +
                                                    "$index - not enough visibility: $visibilityRatio",
                                            )
                                    }

                                    else -> {
                                        Timber.tag("SPS-Search")
                                            .d(
                                                "Impression tracking Search ad at index=$index " +
                                                    "| type=${feed::class.java.simpleName}",
                                            )
                                        // Only ads newly added to visibleAdIndices in this pass
                                        // reach this call, and the KPI value is their list index.
                                        adTrackingService.trackKpi(
                                            GenericKpiTrackingData(
                                                adId = feed.adId,
                                                genericScreenType = GenericScreenType.SEARCH,
                                                landingPageUrl =
                                                    when (feed) {
                                                        is SearchContent.OgpHero -> feed.lpUrl
                                                        is SearchContent.RankTiles -> feed.logoLpUrl
                                                        is SearchContent.Web -> feed.contentUrl
                                                        // The tutorial uses the same fixed URL as the
                                                        // tutorial click event.
                                                        SearchContent.Tutorial -> "https://screen.example/"
                                                        // The disclaimer uses the same configured landing
                                                        // page URL as the disclaimer click.
                                                        SearchContent.Disclaimer -> appConfigHolder.searchConfigInternal.disclaimerLpUrl
                                                    },
                                                genericServerTracking = feed.genericServerTracking,
                                            ),
                                            kpi = TrackingActionType.IMPRESSION,
                                            value = index,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Callable from JavaScript in a WebView where this object is added as an interface. Such
        // calls arrive on a WebView background thread, so the work is handed to viewModelScope,
        // and the handler logs any exception thrown in that coroutine.
        @JavascriptInterface
        fun openInSearchWebView(landingPageUrl: String) {
            val handler =
                CoroutineExceptionHandler { _, throwable ->
                    Timber.d(throwable)
                }
            viewModelScope.launch(handler) {
                sendAction(SearchHomeAction.NavigateToResult(landingPageUrl))
            }
        }

        companion object
    }
