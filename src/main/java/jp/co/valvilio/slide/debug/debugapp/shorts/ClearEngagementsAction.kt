package jp.co.valvilio.slide.debug.debugapp.shorts

import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement

/**
 * Action to clear all video engagement data and store an empty engagement for now.
 */
class ClearEngagementsAction(private val activity: DebugShortsActivity) {
    /**
     * Clearing has to come before saving, or the new engagement would be removed too. Both calls
     * suspend, so they run one after the other.
     */
    suspend operator fun invoke() {
        activity.videoEngagementCache.clearEngagements()
        activity.videoEngagementCache.saveVideoEngagement(VideoEngagement(0, NOW))
        // Restart the collection job to ensure state refresh
        activity.collectionJob().cancel()
        activity.collectionJob().start()
    }
}
