/*
 * Sends SearchContentRepository calls to three sources. SearchAdDao holds stored ad entities for
 * saving, fetching and deleting all of them. SearchCache handles expiry, counting, loading and
 * trimming of cached entries. clearCache goes to SearchRemoteDataSource. Only the DAO calls switch
 * to Dispatchers.IO; the cache and remote calls run in the caller's context.
 */
package jp.co.valvilio.slide.feature.search.data

import jp.co.valvilio.slide.feature.search.data.local.SearchCache
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity
import jp.co.valvilio.slide.feature.search.data.remote.SearchRemoteDataSource
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository
import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime

/**
 * Simple implementation to serve as entry point to local and remote data source operations on
 * search contents.
 */
internal class SearchContentRepositoryImpl(
    private val searchCache: SearchCache,
    private val searchAdDao: SearchAdDao,
    private val searchRemoteDataSource: SearchRemoteDataSource
): SearchContentRepository {

    override suspend fun saveAds(ads: List<GenericAdContent>) {
        withContext(Dispatchers.IO) {
            // Each ad is cast to SearchContent, so an element of another type throws
            // ClassCastException before insertAll runs and nothing is stored.
            val entities = ads.map { searchAdContent ->
                SearchAdEntity(id = null, searchContent = searchAdContent as SearchContent)
            }
            searchAdDao.insertAll(entities)
        }
    }

    override suspend fun clearExpiredCache(expiredFilterTimePreference: LocalDateTime) {
        searchCache.deleteEntriesBefore(expiredFilterTimePreference)
    }

    /**
     * The count comes from SearchCache, not from the DAO rows that fetchAds reads.
     */
    override suspend fun countAds(): Int = searchCache.countEntries()

    override suspend fun fetchAds() = withContext(Dispatchers.IO) {
        val searchAdEntities = searchAdDao.getAllAds()
        searchAdEntities.map { searchAdEntity ->
            searchAdEntity.searchContent
        }
    }

    override suspend fun loadCachedAds() = searchCache.loadEntries()

    /**
     * Every stored ad entity is removed, and the cache is not touched.
     */
    override suspend fun refreshAds() {
        withContext(Dispatchers.IO) {
            searchAdDao.deleteAll()
        }
    }

    /**
     * The size argument is passed to trimToSize as the target size of the cache.
     */
    override suspend fun deleteAd(size: Int) {
        searchCache.trimToSize(size)
    }
    /**
     * Returns whatever the remote fetch returns.
     */
    override suspend fun clearCache() = searchRemoteDataSource.fetch()
}
