/*
 * Backs a search debug screen by holding a DebugSearchState flow for the UI and a toast-message
 * flow for one-off confirmations. Each public action writes to preferences, the user repository or
 * one of the two DAOs, then reports back through a toast. Construction reads the visited-search
 * flag from preferences at once. The tutorial flag arrives later from a coroutine started in init.
 * Populating history sets isPopulateEnabled to false after the last insert, and nothing in this
 * class sets it back.
 */
package jp.co.valvilio.slide.debug.debugapp.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.search.common.plusMinutes
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchDebugViewModel @Inject constructor(
    private val searchAdDao: SearchAdDao,
    private val searchHistoryDao: SearchHistoryDao,
    private val searchUserRepository: SearchUserRepository,
    private val appPref: AppPref
) : ViewModel() {

    /**
     * isPopulateEnabled starts true and only populateSearchHistory changes it.
     */
    data class DebugSearchState(
        val hasTutorialBeenSeen: Boolean = false,
        val isPopulateEnabled: Boolean = true,
        val hasUserSeenSearch: Boolean = true
    )

    private val mutableUiState = MutableStateFlow(
        DebugSearchState(
            hasUserSeenSearch = appPref.getUserVisitedSearch()
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while no collector is subscribed is lost.
     */
    private val mutableToastMessage = MutableSharedFlow<String>()
    val toastMessage = mutableToastMessage.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // MutableStateFlow.update reruns its lambda if another write lands first, so
            // updateUserData can be called more than once. Until this coroutine finishes,
            // hasTutorialBeenSeen keeps its default of false.
            mutableUiState.update { state ->
                val hasTutorialBeenSeen = searchUserRepository.updateUserData()
                state.copy(hasTutorialBeenSeen = hasTutorialBeenSeen)
            }
        }
    }

    fun setTutorialSeenInPrefs(value: Boolean) {
        // The state changes at once, while the toast waits until setPrivacyAgreed returns.
        mutableUiState.update { state ->
            state.copy(hasTutorialBeenSeen = value)
        }
        viewModelScope.launch {
            searchUserRepository.setPrivacyAgreed(value)
            mutableToastMessage.emit("Tutorial seen set to $value in prefs!")
        }
    }

    fun setUserVisitedSearchState(value: Boolean) {
        appPref.setHasUserVisitedSearch(value)
        mutableUiState.update { state ->
            state.copy(hasUserSeenSearch = appPref.getUserVisitedSearch())
        }
    }

    fun clearAdCache() {
        viewModelScope.launch {
            searchAdDao.deleteAll()
            mutableToastMessage.emit("Search ad cache deleted")
        }
    }

    fun deleteSearchHistory() {
        viewModelScope.launch {
            searchHistoryDao.deleteAll()
            mutableToastMessage.emit("Search history deleted")
        }
    }

    fun injectExpiredAdsIntoLocalCache() {
        viewModelScope.launch {
            // Clearing first leaves the mock ad as the only cached entry.
            searchAdDao.deleteAll()

            val mockAdUrl = "https://www.shop.example/"
            searchAdDao.insertAll(
                listOf(
                    SearchAdEntity(
                        id = null,
                        searchContent = SearchContent.Web(
                            null,
                            mockAdUrl,
                            0,
                            NOW.plusMinutes(60),
                            NOW.plusMinutes(10),
                            "mock-ad-id",
                            null
                        )
                    )
                )
            )
            mutableToastMessage.emit("Injected expired ads in cache!")
        }
    }

    /** One sample query per search engine, for "Populate search history". */
    private val defaultQueries = SearchEngine.values().map { SearchQuery("debug ${it.universalLinkAlias}", it) }

    fun populateSearchHistory() {
        viewModelScope.launch {
            defaultQueries.forEach { query ->
                val item = SearchHistoryEntity(
                    insertionDate = System.currentTimeMillis(),
                    queryText = query.searchKeywordText,
                    searchEngine = query.selectedSearchEngine.name
                )
                searchHistoryDao.insert(item)
                // The 100 ms pause gives each entry a later insertionDate than the one before, so
                // the loop takes about 100 ms per search engine.
                delay(100L)
            }
            mutableToastMessage.emit("Insertion complete")
            // Runs only after every insert has finished, so isPopulateEnabled stays true while
            // inserts are still in progress.
            mutableUiState.update {
                it.copy(isPopulateEnabled = false)
            }
        }
    }
}
