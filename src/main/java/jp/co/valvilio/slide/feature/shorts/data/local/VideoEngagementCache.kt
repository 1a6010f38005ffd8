/*
 * Stores video engagement, a tutorial-seen flag and engaged ad ids; each is read as a Flow and
 * written through the save, add, set and clear methods.
 */
package jp.co.valvilio.slide.feature.shorts.data.local

import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement
import kotlinx.coroutines.flow.Flow

interface VideoEngagementCache {
  suspend fun saveVideoEngagement(videoEngagement: VideoEngagement)

  val videoEngagement: Flow<VideoEngagement?>

  fun addEngagedAdId(adId: String)

  fun clearEngagements()

  suspend fun setTutorialSeen(seen: Boolean)

  val tutorialSeen: Flow<Boolean?>

  val engagedAdIds: Flow<Set<String>>
}
