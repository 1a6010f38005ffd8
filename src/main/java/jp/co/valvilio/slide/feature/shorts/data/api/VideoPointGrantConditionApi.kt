package jp.co.valvilio.slide.feature.shorts.data.api

import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition

/**
 * API class for fetching the video point grant condition
 */
interface VideoPointGrantConditionApi {
  /**
   * Get the current video point earning condition of user
   */
  suspend fun getVideoPointGrantCondition(): VideoPointGrantCondition
}
