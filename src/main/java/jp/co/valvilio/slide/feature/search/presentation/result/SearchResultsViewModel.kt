/*
 * Drives a search results screen that shows result pages in a web view, holding screen state in
 * one state flow and sending one-shot UI actions through a channel. Screen state starts from a
 * snapshot of the search session cache and config, then follows the cache's query flow and the
 * privacy-agreement flow once a collector first subscribes. UI callbacks arrive through
 * `searchResultsEventHandler`, which gates the Web engine on privacy agreement, records behavior
 * and Firebase events, and writes the current query, URL, mode and destination back into the
 * shared `SearchSessionCache`. Two suppression flags are set by some callbacks and cleared by the
 * next page-load report, so they affect only that one load.
 */
package jp.co.valvilio.slide.feature.search.presentation.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchFirebaseTrackingKey
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchInputMethod
import jp.co.valvilio.slide.feature.search.domain.tracking.fromResultMode
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchPage
import jp.co.valvilio.slide.feature.search.domain.usecase.GetResultUrl
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchQuery
import jp.co.valvilio.slide.feature.search.navigation.ResultMode
import jp.co.valvilio.slide.feature.search.navigation.SearchDestination
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService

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

import timber.log.Timber

/**
 * Property initializers and the init block run in declaration order, so every field below is built
 * before init overwrites `initialLpUrl` and `resultMode` from saved state.
 */
class SearchResultsViewModel @Inject constructor(
    private val getResultUrl: GetResultUrl,
    private val networkUtil: NetworkConnectivityChecker,
    private val searchSessionCache: SearchSessionCache,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val dispatchers: Dispatchers,
    private val saveSearchQuery: SaveSearchQuery,
    private val savedStateHandle: SavedStateHandle,
    private val searchUserRepository: SearchUserRepository,
    private val firebaseTrackingService: FirebaseTrackingService,
    private val appConfigHolder: AppConfigHolder,
) : ViewModel() {

    /**
     * Holds "" until init fills it from the `WEB_URL` argument; it is read only later, in the lazy
     * `onStart` below.
     */
    var initialLpUrl: String = ""

    /**
     * The initial value is a snapshot: the query is the cache's current value, and the engine list
     * and tab flag come from config once and are not refreshed.
     */
    private val mutableScreenState = MutableStateFlow<SearchResultScreenState>(
        SearchResultScreenState(
            searchQuery = searchSessionCache.searchQueryFlow.value,
            searchEngineList = appConfigHolder.searchConfigInternal.searchEngines,
            selectionTabEnabled = appConfigHolder.searchConfigInternal.selectionTabEnabled,
        ),
    )
    /**
     * With `SharingStarted.Lazily` this block runs when the first collector subscribes, after
     * construction, so `initialLpUrl` already holds the saved argument.
     */
    val searchResultScreenState: StateFlow<SearchResultScreenState> = mutableScreenState.onStart {
        // True only when online and an initial URL was passed; offline it sends a network error
        // instead of loading, even if a URL exists.
        val hasShownUrl = when {
            networkUtil.noInternet -> {
                sendAction(SearchResultAction.ShowNetworkError)
                false
            }

            // Sends the load action and records the URL as the session's result URL before any
            // page reports back.
            initialLpUrl.isNotBlank() -> {
                loadLpUrl(initialLpUrl)
                searchSessionCache.resultUrl = initialLpUrl
                true
            }

            else -> false
        }
        // Launched separately so `onStart` can return at once. `emitAll` keeps collecting as long
        // as both source flows stay active. Each combined value copies the current state, replaces
        // the query and privacy flag, and sets `showResultWebView` to the `hasShownUrl` computed
        // above.
        viewModelScope.launch {
            mutableScreenState.emitAll(
                combine(
                    searchSessionCache.searchQueryFlow,
                    searchUserRepository.observePrivacyAgreed(),
                ) { searchQuery, privacyAgreed ->
                    mutableScreenState.value.copy(
                        showResultWebView = hasShownUrl,
                        searchQuery = searchQuery,
                        privacyAgreed = privacyAgreed,
                    )
                },
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mutableScreenState.value,
    )
    /**
     * Reads the shared state; before anything collects it, this is the constructor snapshot, not
     * the latest cache value.
     */
    val currentUiState: SearchResultScreenState
        get() = searchResultScreenState.value

    /**
     * Default capacity is rendezvous, so each action goes to exactly one collector and a send
     * waits until one receives it.
     */
    private val actionChannel = Channel<SearchResultAction>()
    val searchResultAction: Flow<SearchResultAction> = actionChannel.receiveAsFlow()

    /**
     * Re-reads saved state on every access; a missing value gives WebView, and a name that is not
     * a `ResultMode` constant makes `valueOf` throw.
     */
    private val initialResultMode: ResultMode
        get() = savedStateHandle.get<String>(RESULT_MODE)
            ?.let { rawMode -> ResultMode.valueOf(rawMode) }
            ?: ResultMode.WebView
    /**
     * The mode used for page tracking; init sets it from saved state, and selecting an engine or
     * loading pages can change it later.
     */
    private var resultMode: ResultMode = ResultMode.WebView

    /**
     * Each flag suppresses result-click tracking for the next `submitSearch` call only, which
     * clears both at its end.
     */
    private var resultClickSuppressed = false
    private var pageLoadSuppressed = false

    val searchResultsEventHandler: SearchResultsEventHandler =
        object : SearchResultsEventHandler {

            // For the Web engine without privacy agreement it opens the privacy popup and logs
            // that instead of tracking focus or navigating; other engines are not gated.
            override fun navigateToTextEntry() {
                // prevent navigation to text entry until privacy is agreed
                if (currentUiState.searchQuery.selectedSearchEngine == SearchEngine.Web &&
                    !currentUiState.privacyAgreed
                ) {
                    sendAction(SearchResultAction.ShowPrivacyManagementPopup)
                    firebaseTrackingService.logEvent(
                        bundle = null,
                        key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value,
                    )
                    return
                }
                trackBehaviorEventUseCase.trackAsync(
                    action = GenericBehaviorAction.SearchFocus(
                        actionData = GenericBehaviorActionData.SearchFocus(
                            service = currentUiState.searchQuery.selectedSearchEngine.behaviorTrackingString,
                            page = SearchPage.fromResultMode(resultMode).value,
                        ),
                    ),
                )
                sendAction(SearchResultAction.NavigateToTextEntry)
            }

            // Tracks the close click with the page taken from the current mode, then asks the UI
            // to dismiss.
            override fun navigateBack() {
                trackBehaviorEventUseCase.trackAsync(
                    action = GenericBehaviorAction.SearchCloseClick(
                        actionData = GenericBehaviorActionData.SearchCloseClick(
                            page = SearchPage.fromResultMode(resultMode).value,
                        ),
                    ),
                )
                sendAction(SearchResultAction.DismissSearch)
            }

            override fun navigateToSearchHome() {
                sendAction(SearchResultAction.NavigateToSearchHome)
            }

            // Same privacy gate as text entry, but checked against the newly chosen engine rather
            // than the current one.
            override fun selectSearchEngine(searchEngine: SearchEngine) {
                // prevent showing results web page until privacy is agreed
                if (searchEngine == SearchEngine.Web && !currentUiState.privacyAgreed) {
                    sendAction(SearchResultAction.ShowPrivacyManagementPopup)
                    firebaseTrackingService.logEvent(
                        bundle = null,
                        key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value,
                    )
                    return
                }
                // The keyword is read from the current UI state, while the engine always comes
                // from the parameter, because the state may not yet reflect this change.
                searchSessionCache.setSearchEngine(searchEngine)
                // If search keyword is blank, re-initiate search and take user to the keyboard.
                if (currentUiState.searchQuery.searchKeywordText.isBlank()) {
                    // A blank keyword is still tracked as a keyword search with the blank text,
                    // then the user is sent to text entry.
                    trackBehaviorEventUseCase.trackAsync(
                        action = GenericBehaviorAction.SearchExecute(
                            actionData = GenericBehaviorActionData.SearchExecute(
                                service = searchEngine.behaviorTrackingString,
                                method = SearchInputMethod.Keyword.value,
                                inputText = currentUiState.searchQuery.searchKeywordText,
                            ),
                        ),
                    )
                    sendAction(SearchResultAction.NavigateToTextEntry)
                } else {
                    // Saving runs on the io dispatcher and is not awaited, so the URL below can
                    // load before or after the query is stored.
                    viewModelScope.launch(dispatchers.io) {
                        val searchQuery = SearchQuery(
                            searchKeywordText = currentUiState.searchQuery.searchKeywordText,
                            selectedSearchEngine = searchEngine,
                        )
                        saveSearchQuery.save(searchQuery)
                    }
                    // Only when connected does the mode switch to Results and the cache take the
                    // new mode and URL; offline, only the network error is sent.
                    if (networkUtil.isConnected()) {
                        resultMode = ResultMode.Results
                        searchSessionCache.mode = resultMode
                        val url = getResultUrl(
                            SearchQuery(
                                searchKeywordText = currentUiState.searchQuery.searchKeywordText,
                                selectedSearchEngine = searchEngine,
                            ),
                        )
                        searchSessionCache.resultUrl = url
                        trackBehaviorEventUseCase.trackAsync(
                            action = GenericBehaviorAction.SearchExecute(
                                actionData = GenericBehaviorActionData.SearchExecute(
                                    service = searchEngine.behaviorTrackingString,
                                    method = SearchInputMethod.Keyword.value,
                                    inputText = currentUiState.searchQuery.searchKeywordText,
                                ),
                            ),
                        )
                        loadLpUrl(url)
                    } else {
                        sendAction(SearchResultAction.ShowNetworkError)
                    }
                }
            }

            // Forwards the given URL in a `ShowShareDialog` action and changes no state.
            override fun loadUrl(webViewUrl: String) {
                sendAction(SearchResultAction.ShowShareDialog(webViewUrl))
            }

            // Only sets the click-suppression flag, so the next page-load report is not tracked as
            // a result click.
            override fun showShareDialog(webViewUrl: String) {
                resultClickSuppressed = true
            }

            // Only logs a Firebase event; no action is sent.
            override fun dismissSearch() {
                firebaseTrackingService.logEvent(
                    bundle = null,
                    key = SearchFirebaseTrackingKey.SearchPrivacyNavigationClick.value,
                )
            }

            // Marks Result as the destination in the session cache and sends nothing to the UI.
            override fun webViewBack() {
                searchSessionCache.destination = SearchDestination.Result
            }

            // Suppresses click tracking for the page the forward navigation loads, then asks the
            // web view to go forward.
            override fun webViewForward() {
                resultClickSuppressed = true
                sendAction(SearchResultAction.WebViewForward)
            }

            // Suppresses click tracking for the page that loads after this submission.
            override fun onSearchSubmitted(webViewUrl: String) {
                pageLoadSuppressed = true
            }

            // A null URL leaves the cached result URL unchanged.
            override fun onLinkClicked(url: String?) {
                if (url != null) {
                    searchSessionCache.resultUrl = url
                }
            }

            // Called when a page loads. It always stores the URL and shows the web view, but hides
            // it again and reports an error when offline. The click tracking and mode update below
            // still run offline.
            override fun submitSearch(
                pageUrl: String,
                shouldOpenWebPage: Boolean,
            ) {
                Timber.tag(LOG_TAG).d("Loaded PageUrl: $pageUrl")
                searchSessionCache.resultUrl = pageUrl
                mutableScreenState.update { it.copy(showResultWebView = true) }
                if (networkUtil.noInternet) {
                    mutableScreenState.update { it.copy(showResultWebView = false) }
                    sendAction(SearchResultAction.ShowNetworkError)
                }
                // Example: with both flags false, a page under `ITEM_DETAIL_PREFIX` and
                // `shouldOpenWebPage` true is tracked; if `webViewForward` ran just before, it is
                // not.
                if (shouldOpenWebPage &&
                    !resultClickSuppressed &&
                    !pageLoadSuppressed &&
                    (
                        pageUrl.startsWith(LODGING_DETAIL_PREFIX) ||
                            pageUrl.startsWith(
                                ITEM_DETAIL_PREFIX,
                            )
                        )
                ) {
                    trackBehaviorEventUseCase.trackAsync(
                        action = GenericBehaviorAction.SearchResultsClick(
                            actionData = GenericBehaviorActionData.SearchResultsClick(url = pageUrl),
                        ),
                    )
                }
                updateResultMode(pageUrl)
                // Both flags are cleared here whether or not tracking fired.
                resultClickSuppressed = false
                pageLoadSuppressed = false
            }
        }

    /**
     * Loading is done only by sending an action; the UI performs the load and later reports it
     * through `submitSearch`.
     */
    private fun loadLpUrl(lpUrl: String) {
        Timber.tag(LOG_TAG).d("Loading new LP URL=$lpUrl")
        sendAction(SearchResultAction.LoadUrl(lpUrl))
    }

    /**
     * Launching keeps callers from suspending; since the channel is rendezvous, each launched
     * coroutine waits until a collector receives its action.
     */
    fun sendAction(action: SearchResultAction) {
        viewModelScope.launch(dispatchers.immediate) { actionChannel.send(action) }
    }

    /**
     * Changes the mode only when the screen was opened in Results mode. Example: a URL starting
     * with the config `urlPrefix` sets Results, and any other URL sets WebView. Screens opened in
     * WebView mode keep their current mode.
     */
    private fun updateResultMode(pageUrl: String) {
        if (initialResultMode == ResultMode.Results) {
            val newUrl = pageUrl.startsWith(appConfigHolder.searchConfigInternal.urlPrefix)
            resultMode = if (newUrl) ResultMode.Results else ResultMode.WebView
        }
    }

    /**
     * Declared last, so it runs after every property initializer; the logging reads the raw saved
     * values without type checks.
     */
    init {
        Timber.tag(LOG_TAG).d(
            """
       |Init - received args:
       |Result URL=${savedStateHandle.get<Any>(WEB_URL)}
       |resultMode=${savedStateHandle.get<Any>(RESULT_MODE)}
            """.trimMargin(),
        )
        initialLpUrl = savedStateHandle[WEB_URL] ?: ""
        // Same parsing as `initialResultMode`: a missing value gives WebView, and an unknown name
        // throws.
        resultMode = savedStateHandle.get<String>(RESULT_MODE)
            ?.let { rawMode -> ResultMode.valueOf(rawMode) }
            ?: ResultMode.WebView
    }

    /**
     * `WEB_URL` and `RESULT_MODE` are the saved-state keys read at init; the two URL prefixes
     * decide which loaded pages count as result clicks.
     */
    companion object {
        private const val LOG_TAG = "SPS-Search-Results"
        private const val LODGING_DETAIL_PREFIX = "https://lodging.shop.example/"
        private const val ITEM_DETAIL_PREFIX = "https://products.shop.example/"
        private const val WEB_URL = "resultWebUrl"
        private const val RESULT_MODE = "resultMode"
    }
}
