/*
 * Fetches the user's shorts point-earning condition from the screen SDK on the IO dispatcher and
 * maps it into the domain VideoPointGrantCondition.
 */
package jp.co.valvilio.slide.feature.shorts.data.api

import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpsVideoPointGrantConditionApi @Inject constructor(
  private val screenSdkProvider: Provider<ScreenSdk>,
) : VideoPointGrantConditionApi {
  /**
   * Lazy, so the SDK is taken from the provider on the first fetch only and then reused.
   */
  private val screenSdk by lazy { screenSdkProvider.get() }

  override suspend fun getVideoPointGrantCondition(): VideoPointGrantCondition =
    withContext(Dispatchers.IO) {
      val shortsPointsInfo = screenSdk.getShortsPointsInfo()

      // The mapped ad is cast to ShortsContent.PointAd, so any other mapped type makes this call
      // throw ClassCastException.
      VideoPointGrantCondition(
        pointsAvailable = shortsPointsInfo.available,
        secondsCondition = shortsPointsInfo.condition,
        pointGrantAd = shortsPointsInfo.ad.toShortsContentFromScreenAd() as ShortsContent.PointAd
      )
    }
}
