package jp.co.valvilio.slide.feature.search.domain

import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlinx.datetime.LocalDateTime

/**
 * Bound to SearchContentRepositoryImpl as a singleton, built with the cache, ad DAO and remote
 * source.
 */
interface SearchContentRepository {
    suspend fun loadCachedAds(): List<SearchContent>

    suspend fun clearCache()

    suspend fun saveAds(ads: ArrayList<SearchContent>)

    suspend fun deleteAd(id: Int)

    suspend fun countAds(): Int

    suspend fun clearExpiredCache(cutoff: LocalDateTime): List<SearchContent>

    suspend fun refreshAds(): Boolean

    suspend fun fetchAds(): List<SearchContent>
}
