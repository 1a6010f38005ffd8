/*
 * Contract for refreshing the shorts feed, which on success yields a StateFlow of it, and for
 * setting and observing the current feed index.
 */
package jp.co.valvilio.slide.feature.shorts.domain

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsFeed
import kotlinx.coroutines.flow.StateFlow
import jp.co.valvilio.slide.domain.Result
import kotlinx.coroutines.flow.Flow

interface ShortsContentRepository {
    suspend fun refreshContent(): Result<StateFlow<ShortsFeed>, Exception>
    fun setCurrentFeedIndex(index: Int)
    val feedIndex: Flow<Int>
}
