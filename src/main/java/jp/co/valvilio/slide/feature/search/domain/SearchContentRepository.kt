package jp.co.valvilio.slide.feature.search.domain

import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlinx.datetime.LocalDateTime

/**
 * Bound to SearchContentRepositoryImpl as a singleton, built with the cache, ad DAO and remote
 * source.
 */
interface SearchContentRepository {
    /** The time of the last successful refresh, null when none is recorded. */
    suspend fun loadCachedAds(): LocalDateTime?

    /** Fetches fresh contents from the server. */
    suspend fun clearCache(): Result<List<SearchContent>, Throwable?>

    suspend fun saveAds(ads: List<GenericAdContent>)

    /** Records the schema version of the stored contents. */
    suspend fun deleteAd(id: Int)

    /** The schema version of the stored contents; 0 when none was saved. */
    suspend fun countAds(): Int

    /** Records the given time as the last refresh time. */
    suspend fun clearExpiredCache(cutoff: LocalDateTime)

    /** Empties the stored ad list. */
    suspend fun refreshAds()

    suspend fun fetchAds(): List<SearchContent>
}
