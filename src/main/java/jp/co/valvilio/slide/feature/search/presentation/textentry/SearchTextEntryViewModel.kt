/*
 * Drives the search text entry screen: it holds the screen state, turns user events into query
 * updates, history suggestions and search runs, and sends one-off actions such as navigation and
 * error display. All state lives in mutableScreenState. While textEntryScreenState is collected, a
 * launched job combines the cached query, search history and privacy agreement into that state,
 * and suggestion jobs write into it too. Events change the query only through searchSessionCache,
 * and the sync job carries each change back into the state. A search saves the query, gets the
 * result URL and may log a mission reward before it sends the navigation action through a channel.
 */
package jp.co.valvilio.slide.feature.search.presentation.textentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.search.domain.SearchQueryRepository
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchFirebaseTrackingKey
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchInputMethod
import jp.co.valvilio.slide.feature.search.domain.usecase.GetResultUrl
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchMission
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchQuery
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchTextEntryViewModel @Inject constructor(
    private val searchQueryRepository: SearchQueryRepository,
    private val searchSessionCache: SearchSessionCache,
    private val networkUtil: NetworkConnectivityChecker,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val saveSearchQuery: SaveSearchQuery,
    private val getResultUrl: GetResultUrl,
    private val appConfigHolder: AppConfigHolder,
    private val dispatchers: Dispatchers,
    private val searchUserRepository: SearchUserRepository,
    private val firebaseTrackingService: FirebaseTrackingService,
    private val saveSearchMission: SaveSearchMission,
    private val rewardManager: RewardManager
) : ViewModel() {

    /**
     * Seeded from the cache and config, so the first emitted state already shows the cached query
     * before the sync job runs.
     */
    private val mutableScreenState = MutableStateFlow(
        SearchTextEntryScreenState(
            searchQuery = searchSessionCache.searchQueryFlow.value,
            searchEngineList = appConfigHolder.searchConfigInternal.searchEngines,
            selectionTabEnabled = appConfigHolder.searchConfigInternal.selectionTabEnabled
        )
    )

    /**
     * Kept so that each restart of collection cancels the previous sync job, which leaves only one
     * combine writing into the state.
     */
    private var screenStateSyncJob: Job? = null

    // While collected, keeps the state in sync with the cached query, search history and privacy agreement
    val textEntryScreenState: StateFlow<SearchTextEntryScreenState> = mutableScreenState
        .onStart {
            // onStart runs again whenever stateIn restarts the upstream after the subscription
            // timeout, so any older job must be stopped first.
            screenStateSyncJob?.cancel()
            screenStateSyncJob = viewModelScope.launch {
                val clearSearchRequestFlow = searchQueryRepository.observeSearchHistory()
                // Each emission copies mutableScreenState.value as it is at that moment. Only the
                // query, history and privacy fields are replaced, so a suggestion list written by
                // updateSearchSuggestions is kept.
                mutableScreenState.emitAll(
                    combine(
                        searchSessionCache.searchQueryFlow,
                        clearSearchRequestFlow,
                        searchUserRepository.observePrivacyAgreed()
                    ) { query, list, isPrivacyAgreed ->
                        mutableScreenState.value.copy(
                            searchQuery = query,
                            searchHistoryList = list,
                            privacyAgreed = isPrivacyAgreed
                        )
                    }
                )
            }
        }
        .onCompletion { screenStateSyncJob?.cancel() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(FLOW_SUBSCRIPTION_TIMEOUT_MILLISECOND),
            initialValue = mutableScreenState.value
        )

    /**
     * Guarded by synchronized in updateSearchSuggestions and holds the one running suggestion job
     * under its key.
     */
    private val searchJobs: MutableMap<String?, Job?> = mutableMapOf(
        GET_SEARCH_SUGGESTIONS_KEY to null
    )

    /**
     * Reads the shared state rather than mutableScreenState. While nothing collects it, this is
     * the last value seen before the upstream stopped.
     */
    val currentUiState: SearchTextEntryScreenState
        get() = textEntryScreenState.value

    /**
     * A rendezvous channel: send suspends until a collector receives, and receiveAsFlow hands each
     * action to only one collector.
     */
    private val actionChannel = Channel<SearchTextEntryAction>()
    private val actionFlow = actionChannel.receiveAsFlow()

    val searchTextEntryAction: Flow<SearchTextEntryAction> = actionFlow

    fun sendAction(action: SearchTextEntryAction) {
        // The immediate dispatcher starts the send without a dispatch hop when already on the main
        // thread, which keeps actions in the order they were requested.
        viewModelScope.launch(dispatchers.immediate) {
            actionChannel.send(action)
        }
    }

    val searchTextEntryEventHandler = object : SearchTextEntryEventHandler {
        override fun onQueryChanged(keyword: String) {
            setAndCacheSearchQuery(keyword = keyword)
            updateSearchSuggestions(keyword = keyword)
        }

        override fun onSearch(queryText: String, searchEngine: SearchEngine) {
            this@SearchTextEntryViewModel.onSearch(
                queryText = queryText,
                searchEngine = searchEngine,
                inputMethod = SearchInputMethod.Text
            )
        }

        override fun onSearchSuggestionSelected(itemKeyword: String, searchEngine: SearchEngine) {
            // A Web suggestion without privacy agreement opens the privacy popup and logs it
            // instead of searching.
            if (searchEngine == SearchEngine.Web && !currentUiState.privacyAgreed) {
                sendAction(action = SearchTextEntryAction.ShowPrivacyManagementPopup)
                firebaseTrackingService.logEvent(
                    bundle = null,
                    key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value
                )
                return
            }
            this@SearchTextEntryViewModel.onSearch(
                queryText = itemKeyword,
                searchEngine = searchEngine,
                inputMethod = SearchInputMethod.Keyword
            )
        }

        override fun deleteSearchHistoryItem(searchQuery: SearchQuery) {
            viewModelScope.launch(dispatchers.io) {
                searchQueryRepository.deleteSearchQuery(searchQuery)
                // Recomputed with the current keyword so the deleted entry also drops out of the
                // suggestion list.
                updateSearchSuggestions(keyword = currentUiState.searchQuery.searchKeywordText)
            }
        }

        override fun onSearchEngineSelected(searchEngine: SearchEngine) {
            if (searchEngine == SearchEngine.Web && !currentUiState.privacyAgreed) {
                sendAction(action = SearchTextEntryAction.ShowPrivacyManagementPopup)
                firebaseTrackingService.logEvent(
                    bundle = null,
                    key = SearchFirebaseTrackingKey.SearchPrivacyPopupOpen.value
                )
                return
            }
            // Only the engine changes. The keyword is kept through the default argument read from
            // the cache.
            setAndCacheSearchQuery(searchEngine = searchEngine)
        }

        override fun onNavigateBack() {
            sendAction(action = SearchTextEntryAction.NavigateBack)
        }

        override fun onPrivacyPopupRequested() {
            firebaseTrackingService.logEvent(
                bundle = null,
                key = SearchFirebaseTrackingKey.SearchPrivacyNavigationClick.value
            )
            sendAction(action = SearchTextEntryAction.NavigateBack)
        }
    }

    private fun onSearch(
        queryText: String,
        searchEngine: SearchEngine,
        inputMethod: SearchInputMethod
    ) {
        // The query is cached before the network check, so the text and engine stay in place even
        // when the offline error is shown.
        setAndCacheSearchQuery(queryText, searchEngine)
        val newQuery = SearchQuery(queryText, searchEngine)

        if (networkUtil.noInternet) {
            sendAction(action = SearchTextEntryAction.ShowNetworkError)
        } else {
            trackBehaviorEventUseCase.trackAsync(
                action = GenericBehaviorAction.SearchExecute(
                    actionData = GenericBehaviorActionData.SearchExecute(
                        service = searchEngine.behaviorTrackingString,
                        method = inputMethod.value,
                        inputText = queryText
                    )
                )
            )

            // The steps run in sequence: save the query, build the URL, then check the mission.
            // Navigation is sent only after all three finish, and a reward is logged only when
            // saveIfNew reports a new entry.
            viewModelScope.launch(dispatchers.io) {
                saveSearchQuery.save(searchQuery = newQuery)
                val url = getResultUrl(newQuery)
                if (saveSearchMission.saveIfNew(searchQuery = newQuery)) {
                    rewardManager.logSearchAction()
                }
                sendAction(
                    action = SearchTextEntryAction.NavigateToResult(
                        webUrl = url
                    )
                )
            }
        }
    }

    private fun updateSearchSuggestions(keyword: String) {
        // Locking stops two callers, such as the main thread and the io deletion path, from each
        // launching a job and leaving one uncancelled. Cancelling the old job means rapid typing
        // of "r", "re", "red" lets only the latest keyword's result land, unless an earlier job
        // already finished.
        synchronized(searchJobs) {
            val job = searchJobs[GET_SEARCH_SUGGESTIONS_KEY]
            job?.cancel()
            searchJobs[GET_SEARCH_SUGGESTIONS_KEY] = viewModelScope.launch(dispatchers.io) {
                // Suggestions are history entries whose text contains the typed keyword, so
                // "red" matches "red shoes" and "dark red" but not "shoe box". A blank keyword
                // yields an empty list. Entries with the same text collapse to the first one, and
                // the result is capped at searchSuggestionsLimit.
                val searchSuggestionsList = searchQueryRepository.getSearchHistory().filter {
                    it.searchKeywordText.contains(keyword) && keyword.isNotBlank()
                }.distinctBy {
                    it.searchKeywordText
                }.map {
                    it.searchKeywordText
                }.take(appConfigHolder.searchConfigInternal.searchSuggestionsLimit)
                // update applies the change atomically against the latest value, so it cannot
                // overwrite fields that the sync job wrote at the same time.
                mutableScreenState.update { oldState ->
                    oldState.copy(searchHistorySuggestionList = searchSuggestionsList)
                }
            }
        }
    }

    /**
     * The defaults are read from the cache at call time. For example, passing only searchEngine =
     * Web keeps the current keyword and changes just the engine.
     */
    private fun setAndCacheSearchQuery(
        keyword: String = searchSessionCache.searchQueryFlow.value.searchKeywordText,
        searchEngine: SearchEngine = searchSessionCache.searchQueryFlow.value.selectedSearchEngine
    ) {
        val searchQuery = SearchQuery(
            searchKeywordText = keyword,
            selectedSearchEngine = searchEngine
        )
        searchSessionCache.setSearchQuery(searchQuery = searchQuery)
    }

    companion object {
        /**
         * WhileSubscribed keeps the upstream alive for 5000 ms after the last collector leaves,
         * for example across a configuration change. After that, onCompletion cancels the sync
         * job.
         */
        private const val FLOW_SUBSCRIPTION_TIMEOUT_MILLISECOND = 5000L
        private const val GET_SEARCH_SUGGESTIONS_KEY = "getSearchSuggestions"
    }
}
