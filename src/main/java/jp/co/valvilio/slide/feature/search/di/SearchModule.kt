/*
 * Wires the search feature into Dagger. One Room database supplies the ad, history and mission
 * DAOs, and those DAOs, a shared search cache and the remote data source are handed to the
 * repository implementations. Most bindings are singletons, so the content and user repositories
 * share one SearchCache and every DAO comes from the same database instance. Which cache is built
 * depends on a mock flag that is read once, on first injection. The module also exposes a constant
 * search delay under a name qualifier.
 */
package jp.co.valvilio.slide.feature.search.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.debug.debugapp.search.SearchCacheMockDataStore
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly
import jp.co.valvilio.slide.feature.search.data.SearchContentRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.SearchMissionRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.SearchQueryRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.SearchUserRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.local.SearchCache
import jp.co.valvilio.slide.feature.search.data.local.SearchCacheDataStore
import jp.co.valvilio.slide.feature.search.data.local.SearchDatabase
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao
import jp.co.valvilio.slide.feature.search.data.remote.SearchRemoteDataSource
import jp.co.valvilio.slide.feature.search.data.remote.SearchSpsApi
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository
import jp.co.valvilio.slide.feature.search.domain.SearchMissionRepository
import jp.co.valvilio.slide.feature.search.domain.SearchQueryRepository
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import kotlinx.coroutines.CoroutineDispatcher

@Module
class SearchModule {
    // The mock service is not consulted here; the production API is always used.
    @Singleton
    @Provides
    fun provideSearchRemoteDataSource(
        mockService: MockService,
        productionApi: Provider<SearchSpsApi>,
    ): SearchRemoteDataSource = productionApi.get()

    /**
     * If the mock service returns "1" for the "searchPreferences" key, the real data store is
     * wrapped in the mock store; any other value, including null, yields the plain data store.
     * Because the binding is a singleton, changing the flag afterwards does not swap the cache for
     * the rest of the component's lifetime.
     */
    @Singleton
    @Provides
    fun provideSearchCache(
        context: Context,
        mockService: MockService,
    ): SearchCache =
        when (mockService.getValue(MOCK_FLAG_SEARCH_PREFERENCES, null)) {
            MOCK_MODE_ENABLED -> SearchCacheMockDataStore(context, SearchCacheDataStore(context))
            else -> SearchCacheDataStore(context)
        }

    /**
     * Unscoped, so each injection calls searchAdDao() again on the singleton database rather than
     * caching a DAO instance.
     */
    @Provides
    fun provideSearchAdDao(searchDatabase: SearchDatabase): SearchAdDao = searchDatabase.searchAdDao()

    @Provides
    fun provideSearchHistoryDao(searchDatabase: SearchDatabase): SearchHistoryDao = searchDatabase.searchHistoryDao()

    /**
     * Scoped as a singleton so that only one Room instance opens the "SearchDatabase" file and all
     * DAOs share it.
     */
    @Singleton
    @Provides
    fun provideSearchDatabase(
        appContext: Context,
    ): SearchDatabase =
        Room
            .databaseBuilder(
                appContext,
                SearchDatabase::class.java,
                "SearchDatabase",
            ).build()

    /**
     * Receives the same singleton SearchCache that the user repository gets, so cache writes made
     * through one are visible to the other.
     */
    @Singleton
    @Provides
    fun provideSearchContentRepository(
        searchCache: SearchCache,
        searchAdDao: SearchAdDao,
        searchRemoteDataSource: SearchRemoteDataSource,
    ): SearchContentRepository =
        SearchContentRepositoryImpl(
            searchCache = searchCache,
            searchAdDao = searchAdDao,
            searchRemoteDataSource = searchRemoteDataSource,
        )

    @Singleton
    @Provides
    fun provideSearchQueryRepository(searchHistoryDao: SearchHistoryDao): SearchQueryRepository =
        SearchQueryRepositoryImpl(
            searchHistoryDao = searchHistoryDao,
        )

    /**
     * Unlike the ad and history DAOs, this DAO is scoped, so one instance is reused by every
     * consumer.
     */
    @Singleton
    @Provides
    fun provideSearchMissionDao(searchDatabase: SearchDatabase): SearchMissionDao = searchDatabase.searchMissionDao()

    @Singleton
    @Provides
    fun provideSearchMissionRepository(searchMissionDao: SearchMissionDao): SearchMissionRepository =
        SearchMissionRepositoryImpl(
            searchMissionDao = searchMissionDao,
        )

    @Singleton
    @Provides
    fun provideSearchUserRepository(
        searchCache: SearchCache,
        termsStatusCacheReadOnly: TermsStatusCacheReadOnly,
        ioDispatcher: CoroutineDispatcher,
    ): SearchUserRepository =
        SearchUserRepositoryImpl(
            searchCache = searchCache,
            termsStatusCacheReadOnly = termsStatusCacheReadOnly,
            ioDispatcher = ioDispatcher,
        )

    @Provides
    @Named("searchDelay")
    fun provideSearchDelay(): Long = SEARCH_DELAY

    /**
     * SEARCH_DELAY is returned as-is by provideSearchDelay, and the two mock constants are used
     * only by the cache selection above.
     */
    companion object {
        private const val SEARCH_DELAY = 300L
        private const val MOCK_FLAG_SEARCH_PREFERENCES = "searchPreferences"
        private const val MOCK_MODE_ENABLED = "1"
    }
}
