/*
 * Contract for video engagement: it exposes engaged ad IDs, a limit-reached flag and today's
 * watched seconds as flows. It also saves, syncs, clears and refreshes engagement, with refresh
 * returning the point grant condition or an exception.
 */
package jp.co.valvilio.slide.feature.shorts.domain

import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement

import kotlinx.coroutines.flow.Flow

interface VideoEngagementRepository {
    val engagedAdIds: Flow<Set<String>>
    fun observeLimitReached(): Flow<Boolean>
    fun saveEngagement(videoEngagement: VideoEngagement)
    fun recordEngagedAd(adId: String): Unit?
    suspend fun refreshEngagement(): Result<VideoPointGrantCondition, Exception>
    suspend fun syncEngagements()
    fun clearAll()
    val secondsWatchedForToday: Flow<Int>
}
