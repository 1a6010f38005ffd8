/*
 * Serves search data from several backends: DAOs hold cached search ads and search history, a
 * remote source refreshes the search config, the in-memory config holder answers config and
 * engine-list reads, and a preferences DataStore keeps the content schema version, last refresh
 * time and tutorial flag. History rows store the engine as its enum name and are read back with
 * SearchEngine.valueOf. Preference reads take only the first emission of the store's data flow and
 * fall back to a default when it or the key is missing. The tutorial flag bypasses the DataStore
 * whenever useMockPreferences is true.
 */
package jp.co.valvilio.slide.feature.search.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.SearchConfigInternal
import jp.co.valvilio.slide.domain.logDebug
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity
import jp.co.valvilio.slide.feature.search.data.local.searchDataStore
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity
import jp.co.valvilio.slide.feature.search.data.remote.SearchRemoteDataSource
import jp.co.valvilio.slide.feature.search.domain.SearchRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.domain.model.SearchQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime

/**
 * useMockPreferences is fixed per instance and only switches the tutorial-flag methods between the
 * in-memory MockPreferences object and the DataStore.
 */
internal class SearchRepositoryImpl @Inject constructor(
    private val searchHistoryDao: SearchHistoryDao,
    private val searchAdDao: SearchAdDao,
    private val searchRemoteDataSource: SearchRemoteDataSource,
    private val context: Context,
    private val appConfigHolder: AppConfigHolder,
    private val useMockPreferences: Boolean
) : SearchRepository {

    // All preferences below use the one "searchDatastore" store that SearchCacheDataStore also
    // reads and writes, under the same keys.

    override suspend fun getLocalSearchAdList(): List<SearchContent> =
        searchAdDao.getAll().map { it.searchContent }

    override suspend fun refreshSearchConfig() =
        searchRemoteDataSource.fetchSearchConfig()

    override fun getSearchConfigInternal(): SearchConfigInternal =
        appConfigHolder.searchConfigInternal

    override fun getSearchEngineList(): List<SearchEngine> =
        appConfigHolder.searchConfigInternal.searchEngines

    /**
     * Each record is wrapped with a null first argument and inserted in its own DAO call, so an
     * empty list writes nothing; nothing is cleared beforehand.
     */
    override suspend fun insertSearchAdsInCache(records: ArrayList<SearchContent>) {
        val entities = records.map {
            SearchAdEntity(null, it)
        }
        entities.forEach { entity ->
            searchAdDao.insert(entity)
        }
    }

    override suspend fun getSearchHistory(): List<SearchQuery> =
        searchHistoryDao.getAll().map {
            SearchQuery(
                searchKeywordText = it.keyword,
                selectedSearchEngine = SearchEngine.valueOf(it.engine)
            )
        }

    override suspend fun addSearchQuery(searchQuery: SearchQuery) {
        // The engine is passed as the enum itself; the DAO does the conversion to the stored name.
        searchHistoryDao.insert(searchQuery.searchKeywordText, searchQuery.selectedSearchEngine)
    }

    override fun getLimitedSearchHistory(): Flow<List<SearchQuery>> {
        // Each list emitted by the DAO flow is mapped as a whole, so collectors get a new list of
        // queries on every emission.
        return searchHistoryDao.getLimitedSearchHistory().map { searchEntities ->
            searchEntities.map {
                SearchQuery(
                    searchKeywordText = it.keyword,
                    selectedSearchEngine = SearchEngine.valueOf(it.engine)
                )
            }
        }
    }

    override suspend fun deleteSearchQuery(searchQuery: SearchQuery) {
        // The entity is built fresh with the current time in its first field rather than a stored
        // one; how the DAO's delete matches it decides which row is removed.
        val entity = SearchHistoryEntity(
            System.currentTimeMillis(),
            searchQuery.searchKeywordText,
            searchQuery.selectedSearchEngine.name
        )
        searchHistoryDao.delete(entity)
    }

    override suspend fun getSearchContentSchemaVersion(): Int =
        context.searchDataStore.data.firstOrNull()?.get(intPreferencesKey(SEARCH_CONTENT_SCHEMA_VERSION)) ?: 0

    override suspend fun setSearchContentSchemaVersion(newVersion: Int) {
        context.searchDataStore.edit { preferences ->
            preferences[intPreferencesKey(SEARCH_CONTENT_SCHEMA_VERSION)] = newVersion
        }
    }

    override suspend fun clearSearchHistory() {
        searchHistoryDao.deleteAll()
    }

    override suspend fun updateSearchContentLastRefreshTime(dateTime: LocalDateTime) {
        context.searchDataStore.edit { preferences ->
            preferences[stringPreferencesKey(SEARCH_CONTENT_LAST_REFRESHED)] = dateTime.toString()
        }
    }

    override suspend fun getSearchContentLastRefreshTime(): LocalDateTime? =
        withContext(Dispatchers.IO) {
            context.searchDataStore.data.firstOrNull()?.get(stringPreferencesKey(SEARCH_CONTENT_LAST_REFRESHED))?.run {
                // parse throws if the stored text is not a valid LocalDateTime.
                LocalDateTime.parse(this)
            }
        }

    override suspend fun wasSearchTutorialSeen(): Boolean =
        if (useMockPreferences) {
            // The mock value lives only in memory, so it resets when the process ends.
            MockPreferences.enabled
        } else {
            context.searchDataStore.data.firstOrNull()?.get(booleanPreferencesKey(SEARCH_TUTORIAL_SEEN)) ?: false
        }

    override suspend fun setSearchTutorialSeen(isEnabled: Boolean) {
        if (useMockPreferences) {
            MockPreferences.enabled = isEnabled
            // Logging happens only on the mock branch; DataStore writes are silent.
            logDebug(context, "DEBUG - tutorial seen = $isEnabled")
        } else {
            context.searchDataStore.edit { preferences ->
                preferences[booleanPreferencesKey(SEARCH_TUTORIAL_SEEN)] = isEnabled
            }
        }
    }

    /**
     * Values already saved on devices are found only through these exact key strings, so renaming
     * one makes its old value unreachable and reads fall back to their defaults.
     */
    companion object {
        private const val SEARCH_CONTENT_SCHEMA_VERSION = "searchContentSchemaVersion"
        private const val SEARCH_CONTENT_LAST_REFRESHED = "search_content_last_refreshed"
        private const val SEARCH_TUTORIAL_SEEN = "search_tutorial_seen"
    }
}
