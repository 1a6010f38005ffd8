/*
 * Holds one search session in a process-wide singleton: the current query as a StateFlow, the
 * result mode, destination, result URL and an in-memory ad list, plus the privacy-agreement flow
 * taken from the user repository. Callers change the session through the setters, and resetSession
 * returns every field to its starting value. setSearchSessionFromDeeplink fills the whole session
 * from deeplink parameters, records a tracking event and saves the query in the background. The
 * use cases and dispatchers are field-injected lateinit properties, so they become available only
 * once injection has finished after construction.
 */
package jp.co.valvilio.slide.feature.search.domain

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchInputMethod
import jp.co.valvilio.slide.feature.search.domain.usecase.GetResultUrl
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchQuery
import jp.co.valvilio.slide.feature.search.navigation.ResultMode
import jp.co.valvilio.slide.feature.search.navigation.SearchDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class SearchSessionCache
    @Inject
    constructor(
        ioDispatcher: CoroutineDispatcher,
        searchUserRepository: SearchUserRepository,
    ) {
        // Field injection runs after the constructor, so touching any of these lateinit properties
        // before injection completes throws UninitializedPropertyAccessException.
        @Inject
        lateinit var saveSearchQueryUseCase: SaveSearchQuery

        @Inject
        lateinit var getResultUrlUseCase: GetResultUrl

        @Inject
        lateinit var dispatchers: Dispatchers

        @Inject
        lateinit var trackBehaviorEventUseCase: TrackBehaviorEventUseCase

        private val searchQueryState = MutableStateFlow(SearchQuery())
        val searchQueryFlow = searchQueryState.asStateFlow()

        // Obtained once at construction and then read straight from the repository's StateFlow;
        // the session keeps no copy of its own.
        val privacyAgreed = searchUserRepository.observePrivacyAgreed()

        var mode: ResultMode = ResultMode.WebView
        var destination: SearchDestination = SearchDestination.Top
        var resultUrl: String? = null

        // Only resetSession clears this list; nothing else here touches it.
        var searchAdMemoryCache: List<SearchContent> = emptyList()

        // The property destination already generates a JVM setter named setDestination with the
        // same signature, so this function needs a different JVM name to avoid a clash.
        @JvmName("changeDestination")
        fun setDestination(searchDestination: SearchDestination) {
            destination = searchDestination
        }

        fun setSearchQuery(searchQuery: SearchQuery) {
            // Replaces the whole query, including its engine, unlike setSearchEngine, which copies
            // the current query and changes only the engine.
            searchQueryState.update { searchQuery }
        }

        fun setSearchEngine(searchEngine: SearchEngine) {
            searchQueryState.update { it.copy(selectedSearchEngine = searchEngine) }
        }

        fun resetSession() {
            // Reset pins the engine to SearchEngine.Web and clears the other session fields
            // together, so observers of searchQueryFlow see the reset query.
            searchQueryState.update { SearchQuery(selectedSearchEngine = SearchEngine.Web) }
            mode = ResultMode.WebView
            destination = SearchDestination.Top
            resultUrl = null
            searchAdMemoryCache = emptyList()
        }

        fun setResultMode(mode: ResultMode) {
            this.mode = mode
        }

        fun setSearchSessionFromDeeplink(
            searchQueryText: String?,
            searchEngineString: String?,
        ) {
            // Both parameters are required: if either is null, the else branch resets the session.
            if (searchQueryText != null && searchEngineString != null) {
                // An unknown engine name resets the session
                val searchEngine =
                    try {
                        // valueOf matches an enum constant name exactly, including case. Any
                        // failure, such as an unknown or differently cased name, is caught as a
                        // Throwable, resets the session and returns early.
                        SearchEngine.valueOf(searchEngineString)
                    } catch (e: Throwable) {
                        resetSession()
                        return
                    }
                // Blank text such as "   " skips this block and falls through to the reset below,
                // even when the engine name was valid.
                if (searchQueryText.isNotBlank()) {
                    val query = SearchQuery(searchQueryText, searchEngine)

                    trackBehaviorEventUseCase.trackAsync(
                        GenericBehaviorAction.SearchExecute(
                            actionData =
                            GenericBehaviorActionData.SearchExecute(
                                service = query.selectedSearchEngine.behaviorTrackingString,
                                method = SearchInputMethod.Deeplink.value,
                                inputText = query.searchKeywordText,
                            ),
                        ),
                    )
                    // The destination and mode are set before the query, and the result URL is
                    // then computed from the same query object that was just stored.
                    setDestination(SearchDestination.Result)
                    setResultMode(ResultMode.Results)
                    setSearchQuery(query)
                    resultUrl = getResultUrlUseCase(query)

                    // A new CoroutineScope is created on every call and is tied to no lifecycle.
                    // The save runs on the io dispatcher while this method returns at once, and a
                    // failure inside save is not caught here.
                    CoroutineScope(dispatchers.io).launch {
                        saveSearchQueryUseCase.save(query)
                    }

                    // Returns early so that the successful path does not reach the reset call
                    // below.
                    return
                }
                resetSession()
            } else {
                resetSession()
            }
        }
    }
