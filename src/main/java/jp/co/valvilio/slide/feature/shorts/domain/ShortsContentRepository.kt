package jp.co.valvilio.slide.feature.shorts.domain

import kotlinx.coroutines.flow.Flow

/**
 * Bound as a singleton to ShortsContentRepositoryImpl, so all callers share one feed index.
 */
interface ShortsContentRepository {
    suspend fun refreshContent(): Any
    fun setCurrentFeedIndex(index: Int)
    val feedIndex: Flow<Int>
}
